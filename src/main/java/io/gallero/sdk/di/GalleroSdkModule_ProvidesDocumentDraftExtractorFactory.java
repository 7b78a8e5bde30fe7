/*
 * Builds a DocumentDraftExtractor by asking GalleroSdkModule to combine a
 * CombinedDocumentDraftExtractor and a MultipleDocumentsDraftExtractor. The instance path resolves
 * both extractors from their Providers and hands them to the static method, which passes them to
 * the module and rejects a null result.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;

import javax.inject.Provider;

/**
 * Supplies DocumentDraftExtractor through GalleroSdkModule. No scope is declared, so this class
 * caches nothing and every get() asks the module again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesDocumentDraftExtractorFactory implements Factory<DocumentDraftExtractor> {
  private final GalleroSdkModule module;

  private final Provider<CombinedDocumentDraftExtractor> combinedDocumentDraftExtractorProvider;

  private final Provider<MultipleDocumentsDraftExtractor> multipleDocumentsDraftExtractorProvider;

  /**
   * Stores the module and both Providers without checking them; a null one fails only later, with
   * a NullPointerException, when get() uses it.
   */
  public GalleroSdkModule_ProvidesDocumentDraftExtractorFactory(GalleroSdkModule module,
      Provider<CombinedDocumentDraftExtractor> combinedDocumentDraftExtractorProvider,
      Provider<MultipleDocumentsDraftExtractor> multipleDocumentsDraftExtractorProvider) {
    this.module = module;
    this.combinedDocumentDraftExtractorProvider = combinedDocumentDraftExtractorProvider;
    this.multipleDocumentsDraftExtractorProvider = multipleDocumentsDraftExtractorProvider;
  }

  @Override
  public DocumentDraftExtractor get() {
    // Arguments are evaluated left to right, so the combined extractor is resolved before the
    // multiple-documents one; if either Provider throws, the module is never called.
    return providesDocumentDraftExtractor(module, combinedDocumentDraftExtractorProvider.get(), multipleDocumentsDraftExtractorProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor with the same arguments.
   */
  public static GalleroSdkModule_ProvidesDocumentDraftExtractorFactory create(GalleroSdkModule module,
      Provider<CombinedDocumentDraftExtractor> combinedDocumentDraftExtractorProvider,
      Provider<MultipleDocumentsDraftExtractor> multipleDocumentsDraftExtractorProvider) {
    return new GalleroSdkModule_ProvidesDocumentDraftExtractorFactory(module, combinedDocumentDraftExtractorProvider, multipleDocumentsDraftExtractorProvider);
  }

  public static DocumentDraftExtractor providesDocumentDraftExtractor(
      GalleroSdkModule instance, CombinedDocumentDraftExtractor combinedExtractor,
      MultipleDocumentsDraftExtractor multipleDocumentsExtractor) {
    // checkNotNullFromProvides returns the module's result unchanged, or throws
    // NullPointerException if the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentDraftExtractor(combinedExtractor, multipleDocumentsExtractor));
  }
}
