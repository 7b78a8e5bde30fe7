/*
 * Turns an ImageProcessorBitmapBinarizer into the value bound for OcrPdfRenderer.BitmapBinarizer.
 * get() resolves the concrete binarizer from its provider and passes it to
 * GalleroSdkModule.providesBitmapBinarizer, whose checked result is what gets injected. The static
 * providesBitmapBinarizer does the same with an instance already in hand.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesBitmapBinarizerFactory implements Factory<OcrPdfRenderer.BitmapBinarizer> {
  private final GalleroSdkModule module;

  private final Provider<ImageProcessorBitmapBinarizer> imageProcessorBinarizerProvider;

  public GalleroSdkModule_ProvidesBitmapBinarizerFactory(GalleroSdkModule module,
      Provider<ImageProcessorBitmapBinarizer> imageProcessorBinarizerProvider) {
    this.module = module;
    this.imageProcessorBinarizerProvider = imageProcessorBinarizerProvider;
  }

  /**
   * Asks the provider again on every call; whether the same binarizer comes back depends on how
   * that provider was built.
   */
  @Override
  public OcrPdfRenderer.BitmapBinarizer get() {
    return providesBitmapBinarizer(module, imageProcessorBinarizerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBitmapBinarizerFactory create(GalleroSdkModule module,
      Provider<ImageProcessorBitmapBinarizer> imageProcessorBinarizerProvider) {
    return new GalleroSdkModule_ProvidesBitmapBinarizerFactory(module, imageProcessorBinarizerProvider);
  }

  /**
   * A null return from the module is rejected with a NullPointerException, so every binarizer
   * leaving get() is non-null.
   */
  public static OcrPdfRenderer.BitmapBinarizer providesBitmapBinarizer(GalleroSdkModule module,
      ImageProcessorBitmapBinarizer imageProcessorBinarizer) {
    return Preconditions.checkNotNullFromProvides(module.providesBitmapBinarizer(imageProcessorBinarizer));
  }
}
