/*
 * Supplies a ResultRepository<Object> for generic documents by resolving the whole Set of
 * ResultStorage<Object> and passing it to the module's provideGenericDocumentResultRepository
 * method. get() goes through the static helper, which calls the module and null-checks the result.
 * Nothing is cached, so each call resolves the set again and asks the module for a repository
 * again.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory implements Factory<ResultRepository<Object>> {
  private final GalleroSdkModule module;

  // Yields the storage set as one value; an empty set is passed through unchanged, and how the
  // repository handles it is decided by the module.
  private final Provider<Set<ResultStorage<Object>>> resultStorageSetProvider;

  public GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory(GalleroSdkModule module,
      Provider<Set<ResultStorage<Object>>> resultStorageSetProvider) {
    this.module = module;
    this.resultStorageSetProvider = resultStorageSetProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    // The set is resolved fresh on every call, so the repository built reflects the graph's set
    // binding at that moment.
    return provideGenericDocumentResultRepository(module, resultStorageSetProvider.get());
  }

  public static GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory create(
      GalleroSdkModule module,
      Provider<Set<ResultStorage<Object>>> resultStorageSetProvider) {
    return new GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory(module, resultStorageSetProvider);
  }

  public static ResultRepository<Object> provideGenericDocumentResultRepository(
      GalleroSdkModule instance, Set<ResultStorage<Object>> resultStorageSet) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentResultRepository(resultStorageSet));
  }
}
