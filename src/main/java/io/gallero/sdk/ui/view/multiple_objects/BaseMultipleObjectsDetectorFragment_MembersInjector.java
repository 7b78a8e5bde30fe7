/*
 * Injects a BaseMultipleObjectsDetectorFragment with the same two values as the activity scanners,
 * but the inherited camera UI settings go through BaseFragment's injector. injectMembers reads one
 * value from each stored provider per call and assigns them in order, settings before factory.
 * Injecting the same fragment again therefore repeats both lookups and overwrites both fields.
 */
package io.gallero.sdk.ui.view.multiple_objects;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseMultipleObjectsDetectorFragment_MembersInjector implements MembersInjector<BaseMultipleObjectsDetectorFragment> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseMultipleObjectsDetectorFragment_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(BaseMultipleObjectsDetectorFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Keeps the providers for later; creating the injector triggers no lookup.
   */
  public static MembersInjector<BaseMultipleObjectsDetectorFragment> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseMultipleObjectsDetectorFragment_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  /**
   * Fields are set by direct assignment, so factory cannot be private; the value is stored
   * unchecked.
   */
  @InjectedFieldSignature("io.gallero.sdk.ui.view.multiple_objects.BaseMultipleObjectsDetectorFragment.factory")
  public static void injectFactory(BaseMultipleObjectsDetectorFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
