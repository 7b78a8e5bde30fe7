/*
 * Dagger factory for the generic document camera view model: each get() takes a
 * GenericDocumentRecognizer from its provider and lets GenericDocumentModule wrap it in a new
 * GenericDocumentCameraViewModel. The result passes a not-null check before it is returned.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import javax.inject.Provider;

/**
 * Factory for the view model provided by GenericDocumentModule.provideGenericDocumentCameraViewModel. It caches nothing; the component wraps
 * it in DoubleCheck.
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
public final class GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory implements Factory<ViewModel> {
  private final GenericDocumentModule module;

  // Read on each get(); view models share a recognizer only if its binding is scoped.
  private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

  // Stores both arguments as given; a null provider fails at the first get().
  public GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    this.module = module;
    this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
  }

  @Override
  public ViewModel get() {
    // Yields a new view model per call, since the module method constructs one every time.
    return provideGenericDocumentCameraViewModel(module, genericDocumentRecognizerProvider.get());
  }

  public static GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory create(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    return new GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory(module, genericDocumentRecognizerProvider);
  }

  public static ViewModel provideGenericDocumentCameraViewModel(GenericDocumentModule instance, GenericDocumentRecognizer genericDocumentRecognizer) {
    // Throws NullPointerException if the module yields null, which its non-null Kotlin return type
    // rules out.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentCameraViewModel(genericDocumentRecognizer));
  }
}
