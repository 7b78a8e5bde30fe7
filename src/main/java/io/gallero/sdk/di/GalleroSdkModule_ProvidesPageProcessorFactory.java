/*
 * Builds a PageProcessor by passing GalleroSdkModule a PageFileStorage, a ContourDetector and an
 * ImageProcessor. It mirrors the DraftPageProcessor factory in this package, differing only in
 * taking PageFileStorage instead of DraftPageFileStorage and in returning PageProcessor. get()
 * resolves the three Providers and forwards them through the static providesPageProcessor, which
 * checks the result for null.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesPageProcessorFactory implements Factory<PageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  /**
   * Holds the Providers unresolved; they are first called in get().
   */
  public GalleroSdkModule_ProvidesPageProcessorFactory(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    this.module = module;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.contourDetectorProvider = contourDetectorProvider;
    this.imageProcessorProvider = imageProcessorProvider;
  }

  @Override
  public PageProcessor get() {
    // Resolution order is file storage, then contour detector, then image processor; a throw from
    // one stops the rest.
    return providesPageProcessor(module, pageFileStorageProvider.get(), contourDetectorProvider.get(), imageProcessorProvider.get());
  }

  /**
   * Forwards to the constructor unchanged.
   */
  public static GalleroSdkModule_ProvidesPageProcessorFactory create(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    return new GalleroSdkModule_ProvidesPageProcessorFactory(module, pageFileStorageProvider, contourDetectorProvider, imageProcessorProvider);
  }

  public static PageProcessor providesPageProcessor(GalleroSdkModule instance,
      PageFileStorage pageFileStorage, ContourDetector contourDetector,
      ImageProcessor imageProcessor) {
    // Throws NullPointerException when the module returns null; otherwise returns its object.
    return Preconditions.checkNotNullFromProvides(instance.providesPageProcessor(pageFileStorage, contourDetector, imageProcessor));
  }
}
