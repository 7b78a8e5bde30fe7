/*
 * Supplies a GenericDocumentRecognizer by resolving a SapManager and a BlobManager and passing
 * both to the module's provideGenericDocumentRecognizer method. get() delegates to the static
 * helper, which calls the module and rejects a null result; callers that already hold the two
 * managers can use the helper without a factory instance. No recognizer is kept between calls.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleroSdkModule_ProvideGenericDocumentRecognizerFactory implements Factory<GenericDocumentRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideGenericDocumentRecognizerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public GenericDocumentRecognizer get() {
    // SapManager is requested before BlobManager; an exception from the first leaves the second
    // unrequested and the module uncalled.
    return provideGenericDocumentRecognizer(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideGenericDocumentRecognizerFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideGenericDocumentRecognizerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  public static GenericDocumentRecognizer provideGenericDocumentRecognizer(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentRecognizer(sapManager, blobManager));
  }
}
