/*
 * Supplies FinalizePagesUseCase to dependency injection from a provider of
 * DraftPageStorageProcessor. create builds the factory, and get yields use cases on demand.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.DraftPageStorageProcessor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinalizePagesUseCase_Factory implements Factory<FinalizePagesUseCase> {
  private final Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

  public FinalizePagesUseCase_Factory(Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider) {
    this.draftPageStorageProcessorProvider = draftPageStorageProcessorProvider;
  }

  @Override
  public FinalizePagesUseCase get() {
    // Each call resolves the provider again and constructs a new FinalizePagesUseCase; no instance
    // is kept.
    return newInstance(draftPageStorageProcessorProvider.get());
  }

  public static FinalizePagesUseCase_Factory create(Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider) {
    return new FinalizePagesUseCase_Factory(draftPageStorageProcessorProvider);
  }

  // Direct construction from a ready processor, shared by get and by any caller that has no
  // provider.
  public static FinalizePagesUseCase newInstance(DraftPageStorageProcessor draftPageStorageProcessor) {
    return new FinalizePagesUseCase(draftPageStorageProcessor);
  }
}
