/*
 * Dagger factory for the health insurance card camera view model: get() reads a
 * HealthInsuranceCardScanner from its provider and passes it through the static helper to
 * HealthInsuranceCardCameraModule, which builds the view model; a null result is rejected with
 * NullPointerException.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;

import javax.inject.Provider;

/**
 * Factory for the health insurance card view model. It caches nothing; the component wraps it in DoubleCheck.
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
public final class HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory implements Factory<ViewModel> {
  private final HealthInsuranceCardCameraModule module;

  // Read on every get(); the factory never keeps the scanner.
  private final Provider<HealthInsuranceCardScanner> healthInsuranceCardScannerProvider;

  // No argument is read or validated here; a null provider fails on the first get().
  public HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory(HealthInsuranceCardCameraModule module, Provider<HealthInsuranceCardScanner> healthInsuranceCardScannerProvider) {
    this.module = module;
    this.healthInsuranceCardScannerProvider = healthInsuranceCardScannerProvider;
  }

  @Override
  public ViewModel get() {
    // Yields a new view model per call, because the module method constructs one each time.
    return provideHealthInsuranceCardCameraViewModel(module, healthInsuranceCardScannerProvider.get());
  }

  public static HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory create(HealthInsuranceCardCameraModule module, Provider<HealthInsuranceCardScanner> healthInsuranceCardScannerProvider) {
    return new HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory(module, healthInsuranceCardScannerProvider);
  }

  // Accepts a scanner that is already resolved and bypasses the provider.
  public static ViewModel provideHealthInsuranceCardCameraViewModel(HealthInsuranceCardCameraModule instance, HealthInsuranceCardScanner healthInsuranceCardScanner) {
    return Preconditions.checkNotNullFromProvides(instance.provideHealthInsuranceCardCameraViewModel(healthInsuranceCardScanner));
  }
}
