/*
 * Builds a DraftPageStorageProcessor by passing GalleroSdkModule six collaborators: a
 * ContourDetector, a DraftPageStorage, a PageStorage, PageStorageSettings, an ImageProcessor and
 * an ImageFileIOProcessor. get() resolves all six Providers on every call and forwards them
 * through the static providesDraftPageStorageProcessor, which calls the module and rejects a null
 * result. It takes the same dependencies as the PageStorageProcessor factory in this package, plus
 * a DraftPageStorage, which it passes second.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.persistence.DraftPageStorage;
import io.gallero.sdk.persistence.DraftPageStorageProcessor;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageSettings;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory implements Factory<DraftPageStorageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<DraftPageStorage> draftPageStorageProvider;

  private final Provider<PageStorage> pageStorageProvider;

  /**
   * Resolved on each get(), so each new processor receives whatever settings object the Provider
   * returns at that moment.
   */
  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  /**
   * Keeps the module and six Providers as given; a null Provider is not detected until get() calls
   * it.
   */
  public GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory(GalleroSdkModule module,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<DraftPageStorage> draftPageStorageProvider,
      Provider<PageStorage> pageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.draftPageStorageProvider = draftPageStorageProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public DraftPageStorageProcessor get() {
    // Providers are called in parameter order, contour detector first and file IO processor last;
    // if any throws, the later ones are not called and no processor is built.
    return providesDraftPageStorageProcessor(module, contourDetectorProvider.get(), draftPageStorageProvider.get(), pageStorageProvider.get(), pageStorageSettingsProvider.get(), imageProcessorProvider.get(), imageFileIOProcessorProvider.get());
  }

  /**
   * Only forwards its arguments to the constructor.
   */
  public static GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory create(
      GalleroSdkModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<DraftPageStorage> draftPageStorageProvider,
      Provider<PageStorage> pageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory(module, contourDetectorProvider, draftPageStorageProvider, pageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, imageFileIOProcessorProvider);
  }

  public static DraftPageStorageProcessor providesDraftPageStorageProcessor(
      GalleroSdkModule instance, ContourDetector contourDetector,
      DraftPageStorage draftPageStorage, PageStorage pageStorage,
      PageStorageSettings storageSettings, ImageProcessor imageProcessor,
      ImageFileIOProcessor ImageFileIOProcessor) {
    // The last argument is the parameter named ImageFileIOProcessor, which shadows the type name
    // only inside this method. The module's result is returned unless it is null, in which case
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.providesDraftPageStorageProcessor(contourDetector, draftPageStorage, pageStorage, storageSettings, imageProcessor, ImageFileIOProcessor));
  }
}
