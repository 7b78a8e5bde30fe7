/*
 * Assembles an OcrComposer from five collaborators: a BlobManager, an OcrPdfRenderer, a
 * SimpleComposer, a SapManager and OcrSettings. All five come from providers and are passed to
 * GalleroSdkModule.provideOcrComposer. The constructor and create store the providers in the same
 * order as the module method's parameters, and get() resolves them in that order. The static
 * provideOcrComposer accepts resolved instances directly and enforces that the module does not
 * return null.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.ocr.process.compose.OcrComposer;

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
public final class GalleroSdkModule_ProvideOcrComposerFactory implements Factory<OcrComposer> {
  private final GalleroSdkModule module;

  // Each field holds a Provider rather than an instance, so no collaborator is created until get()
  // runs.
  private final Provider<BlobManager> blobManagerProvider;

  private final Provider<OcrPdfRenderer> rendererProvider;

  private final Provider<SimpleComposer> composerProvider;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<OcrSettings> settingsProvider;

  public GalleroSdkModule_ProvideOcrComposerFactory(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider, Provider<OcrPdfRenderer> rendererProvider,
      Provider<SimpleComposer> composerProvider, Provider<SapManager> sapManagerProvider,
      Provider<OcrSettings> settingsProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
    this.rendererProvider = rendererProvider;
    this.composerProvider = composerProvider;
    this.sapManagerProvider = sapManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OcrComposer get() {
    // Providers are called left to right: blob manager, renderer, simple composer, SAP manager,
    // then settings. If the third provider throws, the first two have already run and the last two
    // never do. Nothing is cached here, so two get() calls resolve all five twice.
    return provideOcrComposer(module, blobManagerProvider.get(), rendererProvider.get(), composerProvider.get(), sapManagerProvider.get(), settingsProvider.get());
  }

  public static GalleroSdkModule_ProvideOcrComposerFactory create(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider, Provider<OcrPdfRenderer> rendererProvider,
      Provider<SimpleComposer> composerProvider, Provider<SapManager> sapManagerProvider,
      Provider<OcrSettings> settingsProvider) {
    // The argument order must match the constructor exactly. Several parameters share the Provider
    // type shape, and a swap that still type-checks cannot happen only because each has a distinct
    // type argument.
    return new GalleroSdkModule_ProvideOcrComposerFactory(module, blobManagerProvider, rendererProvider, composerProvider, sapManagerProvider, settingsProvider);
  }

  public static OcrComposer provideOcrComposer(GalleroSdkModule instance, BlobManager blobManager,
      OcrPdfRenderer renderer, SimpleComposer composer, SapManager sapManager, OcrSettings settings) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so an
    // OcrComposer returned here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideOcrComposer(blobManager, renderer, composer, sapManager, settings));
  }
}
