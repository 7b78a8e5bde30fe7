/*
 * Produces a TextRecognition from GalleroSdkModule.providesTextRecognition, giving it a SapManager
 * resolved at once and a TextRecognizerFactory wrapped in a Lazy. The SapManager provider is
 * queried on every get(). The TextRecognizerFactory provider is only queried when the module's
 * code first calls get() on the Lazy, and not at all if it never does.
 */
package io.gallero.sdk.di;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.ocr.intelligence.TextRecognizerFactory;
import io.gallero.sdk.ocr.process.TextRecognition;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleroSdkModule_ProvidesTextRecognitionFactory implements Factory<TextRecognition> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<TextRecognizerFactory> textRecognizerFactoryProvider;

  public GalleroSdkModule_ProvidesTextRecognitionFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<TextRecognizerFactory> textRecognizerFactoryProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.textRecognizerFactoryProvider = textRecognizerFactoryProvider;
  }

  @Override
  public TextRecognition get() {
    // DoubleCheck.lazy makes a fresh Lazy on every call and memoizes its first value. Repeated
    // get() calls on one Lazy return the same TextRecognizerFactory, but two TextRecognition
    // instances each hold their own Lazy.
    return providesTextRecognition(module, sapManagerProvider.get(), DoubleCheck.lazy(textRecognizerFactoryProvider));
  }

  public static GalleroSdkModule_ProvidesTextRecognitionFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<TextRecognizerFactory> textRecognizerFactoryProvider) {
    return new GalleroSdkModule_ProvidesTextRecognitionFactory(module, sapManagerProvider, textRecognizerFactoryProvider);
  }

  public static TextRecognition providesTextRecognition(GalleroSdkModule instance,
      SapManager sapManager, Lazy<TextRecognizerFactory> textRecognizerFactoryLazy) {
    return Preconditions.checkNotNullFromProvides(instance.providesTextRecognition(sapManager, textRecognizerFactoryLazy));
  }
}
