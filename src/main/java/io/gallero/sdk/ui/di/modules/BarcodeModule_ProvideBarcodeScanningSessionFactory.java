/*
 * Dagger factory that hands out the BarcodeScanningSession of a BarcodeModule; both get() and the
 * static path end in provideBarcodeScanningSession, which calls the module method and rejects a
 * null result.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;

/**
 * Factory for the barcode scanning session held by {@link BarcodeModule}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarcodeModule_ProvideBarcodeScanningSessionFactory implements Factory<BarcodeScanningSession> {
  // The only state; the module method is called again on every get(), and nothing is cached here.
  private final BarcodeModule module;

  public BarcodeModule_ProvideBarcodeScanningSessionFactory(BarcodeModule module) {
    this.module = module;
  }

  @Override
  public BarcodeScanningSession get() {
    return provideBarcodeScanningSession(module);
  }

  public static BarcodeModule_ProvideBarcodeScanningSessionFactory create(BarcodeModule module) {
    return new BarcodeModule_ProvideBarcodeScanningSessionFactory(module);
  }

  public static BarcodeScanningSession provideBarcodeScanningSession(BarcodeModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returned null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeScanningSession());
  }
}
