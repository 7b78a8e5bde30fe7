/*
 * Creates a MultipleDocumentsDraftExtractor from Android SharedPreferences by fetching the
 * preferences from a provider and passing them to
 * GalleroSdkModule.provideMultipleDocumentsDraftExtractor. The preferences are resolved lazily,
 * only when get() runs, not when the factory is built. The static method lets code that already
 * holds a SharedPreferences instance skip the provider.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;

import javax.inject.Provider;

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
public final class GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory implements Factory<MultipleDocumentsDraftExtractor> {
  private final GalleroSdkModule module;

  // Only a Provider is stored, so resolving the SharedPreferences is deferred to each get() call.
  private final Provider<SharedPreferences> preferencesProvider;

  public GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory(GalleroSdkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MultipleDocumentsDraftExtractor get() {
    // The preferences are fetched again on every call, and each call reaches the module again. No
    // extractor is held here.
    return provideMultipleDocumentsDraftExtractor(module, preferencesProvider.get());
  }

  public static GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory create(
      GalleroSdkModule module, Provider<SharedPreferences> preferencesProvider) {
    return new GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory(module, preferencesProvider);
  }

  public static MultipleDocumentsDraftExtractor provideMultipleDocumentsDraftExtractor(
      GalleroSdkModule instance, SharedPreferences preferences) {
    // checkNotNullFromProvides makes a null extractor from the module fail with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleDocumentsDraftExtractor(preferences));
  }
}
