/*
 * Supplies the BlobStoreStrategy that the text recognizer, blob factory and blob manager bindings
 * take as input. get() resolves the Application and then the SharedPreferences and passes both to
 * GalleroSdkModule.providesBlobStoreStrategy. The static method of the same name rejects a null
 * result.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesBlobStoreStrategyFactory implements Factory<BlobStoreStrategy> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The SharedPreferences binding is also the sole input of the BlobsStorage binding, so both
   * bindings draw on the same kind of preferences source.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleroSdkModule_ProvidesBlobStoreStrategyFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Both providers are asked again on each call, so whether the same strategy comes back depends
   * on the module method and on how the providers were built.
   */
  @Override
  public BlobStoreStrategy get() {
    return providesBlobStoreStrategy(module, applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobStoreStrategyFactory create(
      GalleroSdkModule module, Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GalleroSdkModule_ProvidesBlobStoreStrategyFactory(module, applicationProvider, sharedPreferencesProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static BlobStoreStrategy providesBlobStoreStrategy(GalleroSdkModule module,
      Application application, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.providesBlobStoreStrategy(application, sharedPreferences));
  }
}
