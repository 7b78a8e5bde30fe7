/*
 * Supplies a BarcodeFileStorage: get() resolves the Application from its provider on each call and
 * hands it to GalleroSdkModule.providesBarcodeFileStorage. The static providesBarcodeFileStorage
 * accepts an Application directly and applies the same non-null check to the module's result.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.BarcodeFileStorage;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesBarcodeFileStorageFactory implements Factory<BarcodeFileStorage> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores its arguments; the Application is not looked up until get().
   */
  public GalleroSdkModule_ProvidesBarcodeFileStorageFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BarcodeFileStorage get() {
    return providesBarcodeFileStorage(module, applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidesBarcodeFileStorageFactory create(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidesBarcodeFileStorageFactory(module, applicationProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so get() never hands out a null
   * storage.
   */
  public static BarcodeFileStorage providesBarcodeFileStorage(GalleroSdkModule module,
      Application application) {
    return Preconditions.checkNotNullFromProvides(module.providesBarcodeFileStorage(application));
  }
}
