/*
 * Turns the module's licence plate view model method into a Factory. The instance holds the module
 * and a scanner provider. get() resolves the scanner and hands it, with the module, to the static
 * method. That method calls the module and rejects a null result. The static create and the public
 * constructor build the same object.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.licenseplate.LicensePlateScanner;

import javax.inject.Provider;

/**
 * Factory for the licence plate scanner view model. It caches nothing; the component wraps it in DoubleCheck.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory implements Factory<ViewModel> {
  private final LicensePlateScannerCameraViewModule module;

  // Queried afresh on each get(), so whether the scanner is shared depends on this provider's own
  // scoping.
  private final Provider<LicensePlateScanner> licensePlateScannerProvider;

  public LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory(LicensePlateScannerCameraViewModule module, Provider<LicensePlateScanner> licensePlateScannerProvider) {
    this.module = module;
    this.licensePlateScannerProvider = licensePlateScannerProvider;
  }

  @Override
  public ViewModel get() {
    return provideLicensePlateViewModel(module, licensePlateScannerProvider.get());
  }

  public static LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory create(LicensePlateScannerCameraViewModule module, Provider<LicensePlateScanner> licensePlateScannerProvider) {
    return new LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory(module, licensePlateScannerProvider);
  }

  public static ViewModel provideLicensePlateViewModel(LicensePlateScannerCameraViewModule instance, LicensePlateScanner licensePlateScanner) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideLicensePlateViewModel(licensePlateScanner));
  }
}
