/*
 * Supplies a BlobFactory built by GalleroSdkModule.providesBlobFactory from three dependencies:
 * the blob store strategy, the BlobsStorage and the Android AssetManager. The constructor and
 * create only keep the providers. get() resolves all three in that order and passes them to the
 * static providesBlobFactory, which rejects a null result.
 */
package io.gallero.sdk.di;

import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.connectivity.BlobsStorage;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesBlobFactoryFactory implements Factory<BlobFactory> {
  private final GalleroSdkModule module;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<BlobsStorage> blobsStorageProvider;

  private final Provider<AssetManager> assetManagerProvider;

  /**
   * Stores the providers without calling them, so a failing dependency is noticed only on the
   * first get().
   */
  public GalleroSdkModule_ProvidesBlobFactoryFactory(GalleroSdkModule module,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<BlobsStorage> blobsStorageProvider, Provider<AssetManager> assetManagerProvider) {
    this.module = module;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.blobsStorageProvider = blobsStorageProvider;
    this.assetManagerProvider = assetManagerProvider;
  }

  /**
   * If the AssetManager provider throws, the strategy and storage have already been resolved,
   * since Java evaluates the arguments left to right.
   */
  @Override
  public BlobFactory get() {
    return providesBlobFactory(module, blobStoreStrategyProvider.get(), blobsStorageProvider.get(), assetManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobFactoryFactory create(GalleroSdkModule module,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<BlobsStorage> blobsStorageProvider, Provider<AssetManager> assetManagerProvider) {
    return new GalleroSdkModule_ProvidesBlobFactoryFactory(module, blobStoreStrategyProvider, blobsStorageProvider, assetManagerProvider);
  }

  /**
   * Usable without providers when the three dependencies are already available;
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static BlobFactory providesBlobFactory(GalleroSdkModule module,
      BlobStoreStrategy blobStoreStrategy, BlobsStorage blobsStorage, AssetManager assetManager) {
    return Preconditions.checkNotNullFromProvides(module.providesBlobFactory(blobStoreStrategy, blobsStorage, assetManager));
  }
}
