/*
 * Supplies FilterDraftDocumentPageUseCase to dependency injection from a provider of the draft
 * page processor. create makes the factory, and get builds the use cases.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.docprocessing.DraftPageProcessor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterDraftDocumentPageUseCase_Factory implements Factory<FilterDraftDocumentPageUseCase> {
  private final Provider<DraftPageProcessor> draftPageProcessorProvider;

  public FilterDraftDocumentPageUseCase_Factory(Provider<DraftPageProcessor> draftPageProcessorProvider) {
    this.draftPageProcessorProvider = draftPageProcessorProvider;
  }

  @Override
  public FilterDraftDocumentPageUseCase get() {
    // The processor is requested anew on each call, and a new use case is built every time.
    return newInstance(draftPageProcessorProvider.get());
  }

  public static FilterDraftDocumentPageUseCase_Factory create(Provider<DraftPageProcessor> draftPageProcessorProvider) {
    return new FilterDraftDocumentPageUseCase_Factory(draftPageProcessorProvider);
  }

  // Builds the use case from a processor already obtained, without the provider; get goes through
  // here.
  public static FilterDraftDocumentPageUseCase newInstance(DraftPageProcessor draftPageProcessor) {
    return new FilterDraftDocumentPageUseCase(draftPageProcessor);
  }
}
