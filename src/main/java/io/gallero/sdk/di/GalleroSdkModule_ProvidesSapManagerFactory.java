/*
 * Provides the SapManager, built by GalleroSdkModule.providesSapManager from the Application
 * obtained from its provider. The binding carries Singleton scope metadata, yet get() itself keeps
 * no instance and calls the module method each time. A single shared SapManager therefore depends
 * on how the component wraps this factory.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GalleroSdkModule_ProvidesSapManagerFactory implements Factory<SapManager> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidesSapManagerFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SapManager get() {
    return providesSapManager(module, applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidesSapManagerFactory create(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidesSapManagerFactory(module, applicationProvider);
  }

  /**
   * Rejects a null SapManager from the module with a NullPointerException, since the binding is
   * not marked Nullable.
   */
  public static SapManager providesSapManager(GalleroSdkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesSapManager(application));
  }
}
