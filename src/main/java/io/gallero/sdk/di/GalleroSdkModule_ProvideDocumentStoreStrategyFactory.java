/*
 * Supplies a DocumentStoreStrategy by resolving an Android Context and SharedPreferences and
 * passing both to the module's provideDocumentStoreStrategy method. get() reaches the module only
 * through the static helper, which holds the module call and the null check. Nothing is cached, so
 * every get() resolves both dependencies and calls the module again.
 */
package io.gallero.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.DocumentStoreStrategy;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleroSdkModule_ProvideDocumentStoreStrategyFactory implements Factory<DocumentStoreStrategy> {
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Only stores the providers, so building the factory never touches the context or the
  // preferences.
  public GalleroSdkModule_ProvideDocumentStoreStrategyFactory(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DocumentStoreStrategy get() {
    // The context is resolved before SharedPreferences, following Java's left-to-right argument
    // evaluation; a failure in the first skips the second.
    return provideDocumentStoreStrategy(module, contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static GalleroSdkModule_ProvideDocumentStoreStrategyFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GalleroSdkModule_ProvideDocumentStoreStrategyFactory(module, contextProvider, sharedPreferencesProvider);
  }

  public static DocumentStoreStrategy provideDocumentStoreStrategy(GalleroSdkModule instance,
      Context context, SharedPreferences sharedPreferences) {
    // A null strategy from the module becomes a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentStoreStrategy(context, sharedPreferences));
  }
}
