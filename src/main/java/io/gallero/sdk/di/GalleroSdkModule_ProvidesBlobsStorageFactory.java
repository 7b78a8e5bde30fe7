/*
 * Supplies BlobsStorage from a SharedPreferences instance via
 * GalleroSdkModule.providesBlobsStorage. The BlobFactory binding takes this as one of its three
 * inputs.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.connectivity.BlobsStorage;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesBlobsStorageFactory implements Factory<BlobsStorage> {
  private final GalleroSdkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleroSdkModule_ProvidesBlobsStorageFactory(GalleroSdkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Resolves SharedPreferences on every call; this factory keeps no instance between calls.
   */
  @Override
  public BlobsStorage get() {
    return providesBlobsStorage(module, sharedPreferencesProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobsStorageFactory create(GalleroSdkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GalleroSdkModule_ProvidesBlobsStorageFactory(module, sharedPreferencesProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so BlobFactory construction never
   * receives a null storage from this path.
   */
  public static BlobsStorage providesBlobsStorage(GalleroSdkModule module,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.providesBlobsStorage(sharedPreferences));
  }
}
