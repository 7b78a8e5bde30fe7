/*
 * Builds an OcrPdfRenderer from six dependencies and passes them to
 * GalleroSdkModule.provideOcrPdfRenderer. The dependencies are two storage strategies, a
 * PageFileStorage, the renderer's own nested BitmapBinarizer type, a FileIOProcessor and a
 * ComposerCache. The factory keeps only the module and six providers. Every get() resolves all six
 * and calls the module. The static method offers the same construction for callers that already
 * hold the instances, with the same null check on the result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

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
public final class GalleroSdkModule_ProvideOcrPdfRendererFactory implements Factory<OcrPdfRenderer> {
  private final GalleroSdkModule module;

  // DocumentStoreStrategy and BlobStoreStrategy below are distinct types, so they reach the module
  // in their own parameter slots and cannot be confused at compile time.
  private final Provider<DocumentStoreStrategy> documentStrategyProvider;

  private final Provider<BlobStoreStrategy> blobStrategyProvider;

  private final Provider<PageFileStorage> storageProvider;

  // The binarizer is typed as the nested OcrPdfRenderer.BitmapBinarizer, so whatever binds that
  // type is required before a renderer can be built.
  private final Provider<OcrPdfRenderer.BitmapBinarizer> binarizerProvider;

  private final Provider<FileIOProcessor> processorProvider;

  private final Provider<ComposerCache> cacheProvider;

  public GalleroSdkModule_ProvideOcrPdfRendererFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStrategyProvider,
      Provider<BlobStoreStrategy> blobStrategyProvider, Provider<PageFileStorage> storageProvider,
      Provider<OcrPdfRenderer.BitmapBinarizer> binarizerProvider,
      Provider<FileIOProcessor> processorProvider, Provider<ComposerCache> cacheProvider) {
    this.module = module;
    this.documentStrategyProvider = documentStrategyProvider;
    this.blobStrategyProvider = blobStrategyProvider;
    this.storageProvider = storageProvider;
    this.binarizerProvider = binarizerProvider;
    this.processorProvider = processorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OcrPdfRenderer get() {
    // Resolution runs in argument order: document strategy, blob strategy, storage, binarizer,
    // processor, cache. A failure in any provider stops the chain before the later ones are called
    // and before the module method runs. Each call repeats all six lookups.
    return provideOcrPdfRenderer(module, documentStrategyProvider.get(), blobStrategyProvider.get(), storageProvider.get(), binarizerProvider.get(), processorProvider.get(), cacheProvider.get());
  }

  public static GalleroSdkModule_ProvideOcrPdfRendererFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStrategyProvider,
      Provider<BlobStoreStrategy> blobStrategyProvider, Provider<PageFileStorage> storageProvider,
      Provider<OcrPdfRenderer.BitmapBinarizer> binarizerProvider,
      Provider<FileIOProcessor> processorProvider, Provider<ComposerCache> cacheProvider) {
    // create is a static alternative to the constructor and keeps the same six-provider argument
    // order.
    return new GalleroSdkModule_ProvideOcrPdfRendererFactory(module, documentStrategyProvider, blobStrategyProvider, storageProvider, binarizerProvider, processorProvider, cacheProvider);
  }

  public static OcrPdfRenderer provideOcrPdfRenderer(GalleroSdkModule instance,
      DocumentStoreStrategy documentStrategy, BlobStoreStrategy blobStrategy, PageFileStorage storage,
      OcrPdfRenderer.BitmapBinarizer binarizer, FileIOProcessor processor, ComposerCache cache) {
    // The module's result is checked for null. A null raises a NullPointerException here instead
    // of reaching code that renders PDFs.
    return Preconditions.checkNotNullFromProvides(instance.provideOcrPdfRenderer(documentStrategy, blobStrategy, storage, binarizer, processor, cache));
  }
}
