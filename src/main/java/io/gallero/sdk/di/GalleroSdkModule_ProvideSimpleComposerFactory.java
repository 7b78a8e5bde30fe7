/*
 * Constructs a SimpleComposer from a DocumentStoreStrategy, a PageFileStorage, a ComposerCache and
 * a FileIOProcessor. All four are drawn from providers and forwarded to
 * GalleroSdkModule.provideSimpleComposer. The constructor only records the providers, and get()
 * resolves all four each time before calling the module. The static provideSimpleComposer accepts
 * ready instances and guarantees a non-null result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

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
public final class GalleroSdkModule_ProvideSimpleComposerFactory implements Factory<SimpleComposer> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> strategyProvider;

  private final Provider<PageFileStorage> storageProvider;

  // The cache arrives through a provider like the other dependencies, so this factory does not
  // decide whether successive composers share one cache. That depends on what the provider
  // returns.
  private final Provider<ComposerCache> cacheProvider;

  private final Provider<FileIOProcessor> processorProvider;

  public GalleroSdkModule_ProvideSimpleComposerFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider, Provider<PageFileStorage> storageProvider,
      Provider<ComposerCache> cacheProvider, Provider<FileIOProcessor> processorProvider) {
    this.module = module;
    this.strategyProvider = strategyProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public SimpleComposer get() {
    // Providers are invoked in argument order: strategy, storage, cache, processor. An exception
    // from any of them aborts the call before the module runs. Repeated calls repeat every lookup,
    // because no composer is retained.
    return provideSimpleComposer(module, strategyProvider.get(), storageProvider.get(), cacheProvider.get(), processorProvider.get());
  }

  public static GalleroSdkModule_ProvideSimpleComposerFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider, Provider<PageFileStorage> storageProvider,
      Provider<ComposerCache> cacheProvider, Provider<FileIOProcessor> processorProvider) {
    return new GalleroSdkModule_ProvideSimpleComposerFactory(module, strategyProvider, storageProvider, cacheProvider, processorProvider);
  }

  public static SimpleComposer provideSimpleComposer(GalleroSdkModule instance,
      DocumentStoreStrategy strategy, PageFileStorage storage, ComposerCache cache,
      FileIOProcessor processor) {
    // A null from the module's provideSimpleComposer is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleComposer(strategy, storage, cache, processor));
  }
}
