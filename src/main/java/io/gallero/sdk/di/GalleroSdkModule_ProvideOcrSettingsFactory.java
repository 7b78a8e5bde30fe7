/*
 * Supplies OcrSettings by calling GalleroSdkModule.provideOcrSettings, which takes no arguments.
 * The module reference is the only state held.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.ocr.intelligence.OcrSettings;

/**
 * Singleton scope is recorded as metadata only. This class keeps no instance, so sharing one
 * OcrSettings relies on how the factory is held.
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
public final class GalleroSdkModule_ProvideOcrSettingsFactory implements Factory<OcrSettings> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideOcrSettingsFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public OcrSettings get() {
    // Each call goes through the static method and so through its null check.
    return provideOcrSettings(module);
  }

  public static GalleroSdkModule_ProvideOcrSettingsFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideOcrSettingsFactory(module);
  }

  public static OcrSettings provideOcrSettings(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOcrSettings());
  }
}
