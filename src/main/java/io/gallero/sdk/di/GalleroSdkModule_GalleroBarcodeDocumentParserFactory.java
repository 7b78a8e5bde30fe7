/*
 * Builds a BarcodeDocumentParser for the Dagger graph. On each call, get() asks the SapManager
 * provider for an instance and hands it to GalleroSdkModule.galleroBarcodeDocumentParser. No
 * result is cached here, so every get() reaches the module method again.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleroSdkModule_GalleroBarcodeDocumentParserFactory implements Factory<BarcodeDocumentParser> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_GalleroBarcodeDocumentParserFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public BarcodeDocumentParser get() {
    return galleroBarcodeDocumentParser(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_GalleroBarcodeDocumentParserFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_GalleroBarcodeDocumentParserFactory(module, sapManagerProvider);
  }

  /**
   * Static so a component can call the module method directly without holding a factory. A null
   * from the module raises NullPointerException instead of being returned.
   */
  public static BarcodeDocumentParser galleroBarcodeDocumentParser(GalleroSdkModule instance,
      SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.galleroBarcodeDocumentParser(sapManager));
  }
}
