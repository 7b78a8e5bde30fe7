/*
 * Supplies the generic document ResultStorage<Object> by calling the module's no-argument
 * provideGenericDocumentResultStorage method and rejecting a null result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.ui.result.ResultStorage;

/**
 * Records the binding as Singleton-scoped, yet this class keeps no instance and calls the module
 * on every get(). One shared storage therefore relies on whoever holds the factory caching its
 * result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleroSdkModule_ProvideGenericDocumentResultStorageFactory implements Factory<ResultStorage<Object>> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideGenericDocumentResultStorageFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    return provideGenericDocumentResultStorage(module);
  }

  public static GalleroSdkModule_ProvideGenericDocumentResultStorageFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideGenericDocumentResultStorageFactory(module);
  }

  public static ResultStorage<Object> provideGenericDocumentResultStorage(GalleroSdkModule instance) {
    // A null storage from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentResultStorage());
  }
}
