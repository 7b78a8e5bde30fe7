/*
 * Produces a LicensePlateScanner by resolving a SapManager and a BlobManager through providers and
 * forwarding them to GalleroSdkModule.provideLicensePlateScanner. It follows the same steps as the
 * text recognizer factory that takes the same two dependencies: store the providers at
 * construction, then resolve them lazily on each get(). No scanner is retained, so any reuse has
 * to come from whoever holds this factory.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.licenseplate.LicensePlateScanner;

import javax.inject.Provider;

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
public final class GalleroSdkModule_ProvideLicensePlateScannerFactory implements Factory<LicensePlateScanner> {
  // The module instance whose provideLicensePlateScanner method does the actual construction. It
  // is never null-checked here, so a null module fails only when get() is first called.
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideLicensePlateScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public LicensePlateScanner get() {
    // The SapManager is resolved first, then the BlobManager, and the module call follows only if
    // both succeed.
    return provideLicensePlateScanner(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideLicensePlateScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideLicensePlateScannerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  public static LicensePlateScanner provideLicensePlateScanner(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    // The module must not return null. checkNotNullFromProvides turns a null into a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLicensePlateScanner(sapManager, blobManager));
  }
}
