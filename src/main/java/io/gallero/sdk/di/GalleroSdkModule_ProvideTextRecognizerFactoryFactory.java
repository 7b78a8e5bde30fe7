/*
 * Supplies a TextRecognizerFactory by passing nine dependencies, each drawn from its own Provider,
 * to GalleroSdkModule.provideTextRecognizerFactory. Creating the factory only stores the module
 * and the providers. Nothing is resolved until get() runs, which asks every provider once, in
 * parameter order, and then calls the module. The static provideTextRecognizerFactory lets callers
 * that already hold the nine instances skip the providers, with the same null check on the result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.ocr.intelligence.TextRecognizerFactory;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

/**
 * The empty qualifier and scope metadata record no qualifier and no scope, so this factory keeps
 * no instance and every get() reaches the module method again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvideTextRecognizerFactoryFactory implements Factory<TextRecognizerFactory> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<OcrPdfRenderer> ocrPdfRendererProvider;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<SimpleComposer> composerProvider;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<OcrSettings> ocrSettingsProvider;

  private final Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizerProvider;

  /**
   * Only assigns fields, so building the factory never touches a dependency; a missing or failing
   * binding shows up only when get() runs.
   */
  public GalleroSdkModule_ProvideTextRecognizerFactoryFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<OcrPdfRenderer> ocrPdfRendererProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<SimpleComposer> composerProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<OcrSettings> ocrSettingsProvider,
      Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.ocrPdfRendererProvider = ocrPdfRendererProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.composerProvider = composerProvider;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.ocrSettingsProvider = ocrSettingsProvider;
    this.bitmapBinarizerProvider = bitmapBinarizerProvider;
  }

  /**
   * Arguments are evaluated left to right. If ocrSettingsProvider throws, sapManager through
   * fileIOProcessor have already been obtained and bitmapBinarizerProvider is never asked.
   */
  @Override
  public TextRecognizerFactory get() {
    return provideTextRecognizerFactory(module, sapManagerProvider.get(), ocrPdfRendererProvider.get(), documentStoreStrategyProvider.get(), composerProvider.get(), blobStoreStrategyProvider.get(), pageFileStorageProvider.get(), fileIOProcessorProvider.get(), ocrSettingsProvider.get(), bitmapBinarizerProvider.get());
  }

  /**
   * Same as the constructor. Each call returns a new factory, so two calls with the same providers
   * give two distinct but equivalent factories.
   */
  public static GalleroSdkModule_ProvideTextRecognizerFactoryFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<OcrPdfRenderer> ocrPdfRendererProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<SimpleComposer> composerProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<OcrSettings> ocrSettingsProvider,
      Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizerProvider) {
    return new GalleroSdkModule_ProvideTextRecognizerFactoryFactory(module, sapManagerProvider, ocrPdfRendererProvider, documentStoreStrategyProvider, composerProvider, blobStoreStrategyProvider, pageFileStorageProvider, fileIOProcessorProvider, ocrSettingsProvider, bitmapBinarizerProvider);
  }

  /**
   * Used by get() and usable directly. checkNotNullFromProvides throws a NullPointerException if
   * the module returns null, so a null result fails here rather than where the factory is later
   * used.
   */
  public static TextRecognizerFactory provideTextRecognizerFactory(GalleroSdkModule module,
      SapManager sapManager, OcrPdfRenderer ocrPdfRenderer, DocumentStoreStrategy documentStoreStrategy,
      SimpleComposer composer, BlobStoreStrategy blobStoreStrategy, PageFileStorage pageFileStorage,
      FileIOProcessor fileIOProcessor, OcrSettings ocrSettings,
      OcrPdfRenderer.BitmapBinarizer bitmapBinarizer) {
    return Preconditions.checkNotNullFromProvides(module.provideTextRecognizerFactory(sapManager, ocrPdfRenderer, documentStoreStrategy, composer, blobStoreStrategy, pageFileStorage, fileIOProcessor, ocrSettings, bitmapBinarizer));
  }
}
