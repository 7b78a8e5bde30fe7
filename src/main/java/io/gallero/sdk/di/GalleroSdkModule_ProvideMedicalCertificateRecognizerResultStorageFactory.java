/*
 * Hands out a ResultStorage<Object> by calling
 * GalleroSdkModule.provideMedicalCertificateRecognizerResultStorage, which takes no arguments.
 * Because there are no dependencies, the module reference is the only state held.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.ui.result.ResultStorage;

/**
 * The Singleton scope is only recorded as metadata here. get() still calls the module every time,
 * so sharing one storage depends on how this factory is wrapped by its holder.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory implements Factory<ResultStorage<Object>> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory(
      GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    // Delegates straight to the static method, so the null check there applies to every call.
    return provideMedicalCertificateRecognizerResultStorage(module);
  }

  public static GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory(module);
  }

  public static ResultStorage<Object> provideMedicalCertificateRecognizerResultStorage(
      GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerResultStorage());
  }
}
