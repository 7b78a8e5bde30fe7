/*
 * Dagger member injector for the text data scanner base activity. It keeps two providers and, on
 * each injection, writes the camera settings through the base activity's injector and the view
 * model factory directly into the activity's field.
 */
package io.gallero.sdk.ui.view.generictext;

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
public final class BaseTextDataScannerActivity_MembersInjector implements MembersInjector<BaseTextDataScannerActivity> {
  /**
   * Supplies the inherited camera settings field declared on the base activity.
   */
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseTextDataScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // The providers are only stored here; no value is fetched until injectMembers runs.
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Fills the inherited camera settings through the base activity's injector before the factory
   * field. Each call fetches fresh values from both providers, so injecting twice can replace
   * earlier objects.
   */
  @Override
  public void injectMembers(BaseTextDataScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Same as calling the constructor; it only wraps the two providers.
   */
  public static MembersInjector<BaseTextDataScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseTextDataScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  /**
   * Direct field assignment, so the factory field must stay visible to this package. The
   * annotation records which field is written.
   */
  @InjectedFieldSignature("io.gallero.sdk.ui.view.generictext.BaseTextDataScannerActivity.factory")
  public static void injectFactory(BaseTextDataScannerActivity instance,
      ViewModelProvider.Factory factory) {
    // Replaces any factory the instance already held, with no null check.
    instance.factory = factory;
  }
}
