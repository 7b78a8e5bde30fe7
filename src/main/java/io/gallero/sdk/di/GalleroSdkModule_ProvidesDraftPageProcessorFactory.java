/*
 * Builds a DraftPageProcessor by passing GalleroSdkModule a DraftPageFileStorage, a
 * ContourDetector and an ImageProcessor. get() resolves the three Providers and forwards them
 * through the static providesDraftPageProcessor, which checks the module's result for null. No
 * scope is recorded, so every get() yields whatever the module builds on that call.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.DraftPageProcessor;
import io.gallero.sdk.persistence.DraftPageFileStorage;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesDraftPageProcessorFactory implements Factory<DraftPageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<DraftPageFileStorage> draftPageFileStorageProvider;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  /**
   * Stores the module and the three Providers; nothing is resolved or validated here.
   */
  public GalleroSdkModule_ProvidesDraftPageProcessorFactory(GalleroSdkModule module,
      Provider<DraftPageFileStorage> draftPageFileStorageProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    this.module = module;
    this.draftPageFileStorageProvider = draftPageFileStorageProvider;
    this.contourDetectorProvider = contourDetectorProvider;
    this.imageProcessorProvider = imageProcessorProvider;
  }

  @Override
  public DraftPageProcessor get() {
    // Dependencies are resolved left to right: storage, then contour detector, then image
    // processor. An exception from one leaves the later ones unresolved.
    return providesDraftPageProcessor(module, draftPageFileStorageProvider.get(), contourDetectorProvider.get(), imageProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesDraftPageProcessorFactory create(GalleroSdkModule module,
      Provider<DraftPageFileStorage> draftPageFileStorageProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    return new GalleroSdkModule_ProvidesDraftPageProcessorFactory(module, draftPageFileStorageProvider, contourDetectorProvider, imageProcessorProvider);
  }

  public static DraftPageProcessor providesDraftPageProcessor(GalleroSdkModule instance,
      DraftPageFileStorage draftPageFileStorage, ContourDetector contourDetector,
      ImageProcessor imageProcessor) {
    // Returns the module's object unchanged, or throws NullPointerException when the module yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesDraftPageProcessor(draftPageFileStorage, contourDetector, imageProcessor));
  }
}
