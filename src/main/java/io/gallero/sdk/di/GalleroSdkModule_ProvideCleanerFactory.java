/*
 * Supplies a Cleaner by resolving a DocumentStoreStrategy, a PageStorageProcessor and a
 * DraftPageStorageProcessor and passing them to the module's provideCleaner method. get()
 * delegates to the static provideCleaner helper, which is where the module is called and its
 * result null-checked; callers that already hold the three instances can use that helper directly.
 * No result is kept, so each get() fetches all three dependencies and calls the module again.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.DraftPageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.cleanup.Cleaner;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleroSdkModule_ProvideCleanerFactory implements Factory<Cleaner> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  private final Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

  // Stores providers rather than instances, so nothing is resolved at construction time and each
  // dependency's own binding governs whether repeated calls share it.
  public GalleroSdkModule_ProvideCleanerFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageStorageProcessor> pageStorageProcessorProvider,
      Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
    this.draftPageStorageProcessorProvider = draftPageStorageProcessorProvider;
  }

  @Override
  public Cleaner get() {
    // Dependencies are fetched in the order store strategy, page storage, then draft page storage;
    // an exception from one stops the rest and the module is not called.
    return provideCleaner(module, documentStoreStrategyProvider.get(), pageStorageProcessorProvider.get(), draftPageStorageProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideCleanerFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageStorageProcessor> pageStorageProcessorProvider,
      Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider) {
    return new GalleroSdkModule_ProvideCleanerFactory(module, documentStoreStrategyProvider, pageStorageProcessorProvider, draftPageStorageProcessorProvider);
  }

  public static Cleaner provideCleaner(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, PageStorageProcessor pageStorageProcessor,
      DraftPageStorageProcessor draftPageStorageProcessor) {
    // A null Cleaner from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCleaner(documentStoreStrategy, pageStorageProcessor, draftPageStorageProcessor));
  }
}
