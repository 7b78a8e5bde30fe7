/*
 * Supplies a PdfPagesExtractor by resolving a PageFileStorage and a FileIOProcessor from providers
 * and passing them to GalleroSdkModule.providePdfImporter. Both dependencies are resolved only
 * inside get(), and on every call. The static providePdfImporter performs the same module call for
 * callers holding both instances, and rejects a null result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.docprocessing.PdfPagesExtractor;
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
public final class GalleroSdkModule_ProvidePdfImporterFactory implements Factory<PdfPagesExtractor> {
  private final GalleroSdkModule module;

  private final Provider<PageFileStorage> storageProvider;

  private final Provider<FileIOProcessor> processorProvider;

  public GalleroSdkModule_ProvidePdfImporterFactory(GalleroSdkModule module,
      Provider<PageFileStorage> storageProvider, Provider<FileIOProcessor> processorProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public PdfPagesExtractor get() {
    // The storage is fetched before the processor. Each call yields whatever the module returns,
    // with no caching in between.
    return providePdfImporter(module, storageProvider.get(), processorProvider.get());
  }

  public static GalleroSdkModule_ProvidePdfImporterFactory create(GalleroSdkModule module,
      Provider<PageFileStorage> storageProvider, Provider<FileIOProcessor> processorProvider) {
    return new GalleroSdkModule_ProvidePdfImporterFactory(module, storageProvider, processorProvider);
  }

  public static PdfPagesExtractor providePdfImporter(GalleroSdkModule instance,
      PageFileStorage storage, FileIOProcessor processor) {
    // checkNotNullFromProvides converts a null PdfPagesExtractor from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePdfImporter(storage, processor));
  }
}
