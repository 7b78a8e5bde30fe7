/*
 * Builds a PageStorageProcessor by passing GalleroSdkModule five collaborators: a ContourDetector,
 * a PageStorage, PageStorageSettings, an ImageProcessor and an ImageFileIOProcessor. get()
 * resolves each Provider once per call and forwards the results through the static
 * providesPageStorageProcessor, which invokes the module and rejects a null result. The factory is
 * unscoped, so it keeps no processor between calls.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageSettings;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesPageStorageProcessorFactory implements Factory<PageStorageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<PageStorage> pageStorageProvider;

  /**
   * Resolved on every get(), so each new processor receives the settings object the Provider
   * returns at that moment.
   */
  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  /**
   * Stores the module and five Providers as given; none is called or checked until get().
   */
  public GalleroSdkModule_ProvidesPageStorageProcessorFactory(GalleroSdkModule module,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<PageStorage> pageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public PageStorageProcessor get() {
    // Arguments resolve left to right, contour detector first and file IO processor last; an
    // exception from any Provider leaves the later ones uncalled and skips the module.
    return providesPageStorageProcessor(module, contourDetectorProvider.get(), pageStorageProvider.get(), pageStorageSettingsProvider.get(), imageProcessorProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesPageStorageProcessorFactory create(
      GalleroSdkModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<PageStorage> pageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidesPageStorageProcessorFactory(module, contourDetectorProvider, pageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, imageFileIOProcessorProvider);
  }

  public static PageStorageProcessor providesPageStorageProcessor(GalleroSdkModule instance,
      ContourDetector contourDetector, PageStorage pageStorage, PageStorageSettings storageSettings,
      ImageProcessor imageProcessor, ImageFileIOProcessor ImageFileIOProcessor) {
    // The parameter named ImageFileIOProcessor shadows the type name inside this method and is
    // passed last; a null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPageStorageProcessor(contourDetector, pageStorage, storageSettings, imageProcessor, ImageFileIOProcessor));
  }
}
