/*
 * Builds a JpegComposer from a DocumentStoreStrategy and a PageFileStorage by fetching both from
 * providers and passing them to GalleroSdkModule.provideJpegComposer. get() repeats this on every
 * call and caches nothing. The static provideJpegComposer can be called directly when the strategy
 * and storage are already in hand, bypassing the providers.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageFileStorage;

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
public final class GalleroSdkModule_ProvideJpegComposerFactory implements Factory<JpegComposer> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> strategyProvider;

  private final Provider<PageFileStorage> storageProvider;

  public GalleroSdkModule_ProvideJpegComposerFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider, Provider<PageFileStorage> storageProvider) {
    this.module = module;
    this.strategyProvider = strategyProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public JpegComposer get() {
    // The strategy provider runs before the storage provider, in argument order. Whatever the
    // module returns is handed back unchanged, and a new module call is made each time.
    return provideJpegComposer(module, strategyProvider.get(), storageProvider.get());
  }

  public static GalleroSdkModule_ProvideJpegComposerFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider, Provider<PageFileStorage> storageProvider) {
    return new GalleroSdkModule_ProvideJpegComposerFactory(module, strategyProvider, storageProvider);
  }

  public static JpegComposer provideJpegComposer(GalleroSdkModule instance,
      DocumentStoreStrategy strategy, PageFileStorage storage) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // JpegComposer reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideJpegComposer(strategy, storage));
  }
}
