/*
 * Supplies a GalleroBarcodeDetector to Dagger's object graph. It resolves a SapManager from its
 * provider and passes it to GalleroSdkModule.galleroBarcodeDetector. The instance get() path and
 * the static helper go through the same null check, so both fail the same way when the module
 * returns null.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleroSdkModule_GalleroBarcodeDetectorFactory implements Factory<GalleroBarcodeDetector> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_GalleroBarcodeDetectorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public GalleroBarcodeDetector get() {
    return galleroBarcodeDetector(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_GalleroBarcodeDetectorFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_GalleroBarcodeDetectorFactory(module, sapManagerProvider);
  }

  public static GalleroBarcodeDetector galleroBarcodeDetector(GalleroSdkModule instance,
      SapManager sapManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null detector.
    return Preconditions.checkNotNullFromProvides(instance.galleroBarcodeDetector(sapManager));
  }
}
