/*
 * Supplies the check recognizer's ResultStorage<Object> by calling the module's no-argument
 * provideCheckRecognizerResultStorage method and rejecting a null result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.ui.result.ResultStorage;

/**
 * Records the binding as Singleton-scoped, but this class holds no instance: every get() calls the
 * module again. A single shared storage therefore depends on whoever holds this factory caching
 * its result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory implements Factory<ResultStorage<Object>> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    return provideCheckRecognizerResultStorage(module);
  }

  public static GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory(module);
  }

  public static ResultStorage<Object> provideCheckRecognizerResultStorage(GalleroSdkModule instance) {
    // A null storage from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckRecognizerResultStorage());
  }
}
