/*
 * Supplies a BlobManager from GalleroSdkModule.providesBlobManager, which takes the blob store
 * strategy, the AssetManager and a BlobFactory. get() resolves the three providers in that order
 * on every call and forwards them. The static providesBlobManager applies a non-null check to what
 * the module returns.
 */
package io.gallero.sdk.di;

import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesBlobManagerFactory implements Factory<BlobManager> {
  private final GalleroSdkModule module;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<AssetManager> assetManagerProvider;

  /**
   * The BlobFactory comes through its own provider, so each get() here also asks that provider for
   * a factory, and through it possibly the strategy and AssetManager bindings a second time.
   */
  private final Provider<BlobFactory> blobFactoryProvider;

  public GalleroSdkModule_ProvidesBlobManagerFactory(GalleroSdkModule module,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> blobFactoryProvider) {
    this.module = module;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.blobFactoryProvider = blobFactoryProvider;
  }

  /**
   * Order of resolution is strategy, AssetManager, BlobFactory; a throw from any provider stops
   * the rest and the module is not called.
   */
  @Override
  public BlobManager get() {
    return providesBlobManager(module, blobStoreStrategyProvider.get(), assetManagerProvider.get(), blobFactoryProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobManagerFactory create(GalleroSdkModule module,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> blobFactoryProvider) {
    return new GalleroSdkModule_ProvidesBlobManagerFactory(module, blobStoreStrategyProvider, assetManagerProvider, blobFactoryProvider);
  }

  /**
   * A null from the module raises a NullPointerException here instead of reaching the code that
   * injected the BlobManager.
   */
  public static BlobManager providesBlobManager(GalleroSdkModule module,
      BlobStoreStrategy blobStoreStrategy, AssetManager assetManager, BlobFactory blobFactory) {
    return Preconditions.checkNotNullFromProvides(module.providesBlobManager(blobStoreStrategy, assetManager, blobFactory));
  }
}
