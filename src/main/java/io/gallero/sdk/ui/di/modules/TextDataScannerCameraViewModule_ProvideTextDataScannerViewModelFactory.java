/*
 * Adapts the module's text data scanner method to Factory<ViewModel>. The constructor stores the
 * module and a recognizer provider. get() pulls the recognizer and passes it, with the module, to
 * the static method, which calls the module and rejects null. The static create and the public
 * constructor produce the same thing.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.generictext.GenericTextRecognizer;

import javax.inject.Provider;

/**
 * Factory for the text data scanner view model. It caches nothing; the component wraps it in DoubleCheck.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory implements Factory<ViewModel> {
  private final TextDataScannerCameraViewModule module;

  private final Provider<GenericTextRecognizer> genericTextRecognizerProvider;

  public TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory(TextDataScannerCameraViewModule module, Provider<GenericTextRecognizer> genericTextRecognizerProvider) {
    this.module = module;
    this.genericTextRecognizerProvider = genericTextRecognizerProvider;
  }

  @Override
  public ViewModel get() {
    // The recognizer is fetched on every call, so each view model gets whatever that provider
    // yields at that moment.
    return provideTextDataScannerViewModel(module, genericTextRecognizerProvider.get());
  }

  public static TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory create(TextDataScannerCameraViewModule module, Provider<GenericTextRecognizer> genericTextRecognizerProvider) {
    return new TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory(module, genericTextRecognizerProvider);
  }

  public static ViewModel provideTextDataScannerViewModel(TextDataScannerCameraViewModule instance, GenericTextRecognizer genericTextRecognizer) {
    // Throws a NullPointerException instead of returning null if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideTextDataScannerViewModel(genericTextRecognizer));
  }
}
