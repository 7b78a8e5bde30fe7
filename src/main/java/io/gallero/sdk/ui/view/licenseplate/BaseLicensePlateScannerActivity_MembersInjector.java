/*
 * Sets the two injectable fields of a BaseLicensePlateScannerActivity for Dagger. The camera UI
 * settings go through the base activity's injector, since that field belongs to the parent class.
 * The ViewModelProvider.Factory is written straight into the activity's factory field. The
 * providers are held from construction and are only asked for values when injectMembers runs.
 */
package io.gallero.sdk.ui.view.licenseplate;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseLicensePlateScannerActivity_MembersInjector implements MembersInjector<BaseLicensePlateScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseLicensePlateScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The parent field is set first, then the factory, so if the first provider throws, the factory
   * stays unset.
   */
  @Override
  public void injectMembers(BaseLicensePlateScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<BaseLicensePlateScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseLicensePlateScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  /**
   * Static so a component can set the field without an injector instance; the value, null
   * included, is stored as given.
   */
  @InjectedFieldSignature("io.gallero.sdk.ui.view.licenseplate.BaseLicensePlateScannerActivity.factory")
  public static void injectFactory(BaseLicensePlateScannerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
