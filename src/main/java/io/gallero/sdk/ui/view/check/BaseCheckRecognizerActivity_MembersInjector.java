/*
 * Fills the injected fields of a BaseCheckRecognizerActivity from two providers. The camera UI
 * settings go through NFBaseActivity's injector because that field is inherited, and the
 * view-model factory is written directly. The constructor and create only keep the providers and
 * fetch nothing. Values are fetched when injectMembers runs, so it has to run before the activity
 * uses factory.
 */
package io.gallero.sdk.ui.view.check;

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
public final class BaseCheckRecognizerActivity_MembersInjector implements MembersInjector<BaseCheckRecognizerActivity> {
  /**
   * Both providers are held unresolved, and get() is called on them only inside injectMembers.
   */
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseCheckRecognizerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Fills the inherited camera settings through the base activity's injector before the factory
   * field. Each call fetches fresh values from both providers, so injecting twice can replace
   * earlier objects.
   */
  @Override
  public void injectMembers(BaseCheckRecognizerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<BaseCheckRecognizerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // Static equivalent of the constructor, returned as the MembersInjector interface.
    return new BaseCheckRecognizerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  /**
   * Direct field assignment, so the factory field must stay visible to this package. The
   * annotation records which field is written.
   */
  @InjectedFieldSignature("io.gallero.sdk.ui.view.check.BaseCheckRecognizerActivity.factory")
  public static void injectFactory(BaseCheckRecognizerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
