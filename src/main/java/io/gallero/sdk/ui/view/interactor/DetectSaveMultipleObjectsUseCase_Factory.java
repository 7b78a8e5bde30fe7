/*
 * Supplies DetectSaveMultipleObjectsUseCase to dependency injection from three providers: the
 * object detector, the page file storage and the page processor. create wraps the providers in a
 * factory, get resolves them and builds a use case, and newInstance builds one from objects
 * already in hand. The argument order is the same in every method and matches the use case's
 * constructor.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetectSaveMultipleObjectsUseCase_Factory implements Factory<DetectSaveMultipleObjectsUseCase> {
  private final Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<PageProcessor> pageProcessorProvider;

  public DetectSaveMultipleObjectsUseCase_Factory(
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<PageProcessor> pageProcessorProvider) {
    this.multipleObjectsDetectorProvider = multipleObjectsDetectorProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.pageProcessorProvider = pageProcessorProvider;
  }

  @Override
  public DetectSaveMultipleObjectsUseCase get() {
    // All three providers are asked on every call, so each get returns a new use case.
    return newInstance(multipleObjectsDetectorProvider.get(), pageFileStorageProvider.get(), pageProcessorProvider.get());
  }

  public static DetectSaveMultipleObjectsUseCase_Factory create(
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<PageProcessor> pageProcessorProvider) {
    return new DetectSaveMultipleObjectsUseCase_Factory(multipleObjectsDetectorProvider, pageFileStorageProvider, pageProcessorProvider);
  }

  // Used by get, and usable directly when the three dependencies already exist.
  public static DetectSaveMultipleObjectsUseCase newInstance(
      MultipleObjectsDetector multipleObjectsDetector, PageFileStorage pageFileStorage,
      PageProcessor pageProcessor) {
    return new DetectSaveMultipleObjectsUseCase(multipleObjectsDetector, pageFileStorage, pageProcessor);
  }
}
