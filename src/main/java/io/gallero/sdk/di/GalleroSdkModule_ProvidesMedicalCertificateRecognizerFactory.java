/*
 * Builds a MedicalCertificateRecognizer by passing GalleroSdkModule a SapManager and a
 * BlobManager, the same pair the health insurance card scanner factory in this package uses. get()
 * resolves both Providers and calls the static providesMedicalCertificateRecognizer, which invokes
 * the module and rejects a null result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory implements Factory<MedicalCertificateRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  /**
   * Stores the module and both Providers without resolving or checking them.
   */
  public GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public MedicalCertificateRecognizer get() {
    // Both Providers are asked on every call, SapManager first; nothing is cached between calls.
    return providesMedicalCertificateRecognizer(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  public static MedicalCertificateRecognizer providesMedicalCertificateRecognizer(
      GalleroSdkModule instance, SapManager sapManager, BlobManager blobManager) {
    // Returns the module's recognizer as is, or throws NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.providesMedicalCertificateRecognizer(sapManager, blobManager));
  }
}
