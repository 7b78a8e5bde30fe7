/*
 * Supplies CameraUiSettings by calling the module's provideCameraUiSettings method, which takes no
 * dependencies, and rejecting a null result. Each get() calls the module again, so any sharing of
 * one settings object is up to the module.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.ui.camera.CameraUiSettings;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleroSdkModule_ProvideCameraUiSettingsFactory implements Factory<CameraUiSettings> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideCameraUiSettingsFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public CameraUiSettings get() {
    return provideCameraUiSettings(module);
  }

  public static GalleroSdkModule_ProvideCameraUiSettingsFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideCameraUiSettingsFactory(module);
  }

  public static CameraUiSettings provideCameraUiSettings(GalleroSdkModule instance) {
    // A null from the module becomes a NullPointerException instead of a null settings object
    // reaching the camera UI.
    return Preconditions.checkNotNullFromProvides(instance.provideCameraUiSettings());
  }
}
