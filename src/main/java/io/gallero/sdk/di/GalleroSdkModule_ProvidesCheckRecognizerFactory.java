/*
 * Supplies a CheckRecognizer built by GalleroSdkModule.providesCheckRecognizer from the SapManager
 * and an ImageProcessor. get() resolves both providers, SapManager first, on every call. The
 * static providesCheckRecognizer applies the non-null check to the module's result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.check.CheckRecognizer;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesCheckRecognizerFactory implements Factory<CheckRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  /**
   * Provider for the ImageProcessor; it is asked only after the SapManager has been obtained.
   */
  private final Provider<ImageProcessor> imageProcessorProvider;

  public GalleroSdkModule_ProvidesCheckRecognizerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<ImageProcessor> imageProcessorProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.imageProcessorProvider = imageProcessorProvider;
  }

  /**
   * No instance is cached here, so repeated calls reach the module method each time.
   */
  @Override
  public CheckRecognizer get() {
    return providesCheckRecognizer(module, sapManagerProvider.get(), imageProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesCheckRecognizerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<ImageProcessor> imageProcessorProvider) {
    return new GalleroSdkModule_ProvidesCheckRecognizerFactory(module, sapManagerProvider, imageProcessorProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static CheckRecognizer providesCheckRecognizer(GalleroSdkModule module,
      SapManager sapManager, ImageProcessor imageProcessor) {
    return Preconditions.checkNotNullFromProvides(module.providesCheckRecognizer(sapManager, imageProcessor));
  }
}
