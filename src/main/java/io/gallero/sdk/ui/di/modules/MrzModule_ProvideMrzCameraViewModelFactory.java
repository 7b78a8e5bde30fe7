/*
 * Exposes the MRZ camera view model method as Factory<ViewModel>. get() resolves the scanner and
 * then the session from their providers and forwards both, with the module, to the static method.
 * That method calls the module and throws if the result is null. No instance is kept, so every
 * get() yields a new view model.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import javax.inject.Provider;

/**
 * Factory for the MRZ camera view model. It caches nothing; the component wraps it in DoubleCheck.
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
public final class MrzModule_ProvideMrzCameraViewModelFactory implements Factory<ViewModel> {
  private final MrzModule module;

  private final Provider<MRZScanner> mrzScannerProvider;

  // Where this provider is bound to the module's session method, every view model built here
  // shares that single session.
  private final Provider<MrzScanningSession> mrzScanningSessionProvider;

  public MrzModule_ProvideMrzCameraViewModelFactory(MrzModule module,
      Provider<MRZScanner> mrzScannerProvider,
      Provider<MrzScanningSession> mrzScanningSessionProvider) {
    this.module = module;
    this.mrzScannerProvider = mrzScannerProvider;
    this.mrzScanningSessionProvider = mrzScanningSessionProvider;
  }

  @Override
  public ViewModel get() {
    return provideMrzCameraViewModel(module, mrzScannerProvider.get(), mrzScanningSessionProvider.get());
  }

  public static MrzModule_ProvideMrzCameraViewModelFactory create(MrzModule module,
      Provider<MRZScanner> mrzScannerProvider,
      Provider<MrzScanningSession> mrzScanningSessionProvider) {
    return new MrzModule_ProvideMrzCameraViewModelFactory(module, mrzScannerProvider, mrzScanningSessionProvider);
  }

  public static ViewModel provideMrzCameraViewModel(MrzModule instance, MRZScanner mrzScanner,
      MrzScanningSession mrzScanningSession) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMrzCameraViewModel(mrzScanner, mrzScanningSession));
  }
}
