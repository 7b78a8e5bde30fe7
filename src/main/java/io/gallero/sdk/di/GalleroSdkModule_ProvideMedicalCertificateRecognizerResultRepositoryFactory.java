/*
 * Yields a ResultRepository<Object> by taking a whole Set of ResultStorage<Object> from one
 * provider and passing it to GalleroSdkModule.provideMedicalCertificateRecognizerResultRepository.
 * The set arrives as a single dependency rather than as separate storages. get() resolves it anew
 * on each call, and the static method can be called directly with a set already built.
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory implements Factory<ResultRepository<Object>> {
  private final GalleroSdkModule module;

  // One provider yields the entire set. It is forwarded as is, with no filtering or merging here,
  // and an empty set is passed on the same way.
  private final Provider<Set<ResultStorage<Object>>> resultStoragesProvider;

  public GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory(
      GalleroSdkModule module, Provider<Set<ResultStorage<Object>>> resultStoragesProvider) {
    this.module = module;
    this.resultStoragesProvider = resultStoragesProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    // Each call fetches the set again and calls the module again. No repository is cached in this
    // factory.
    return provideMedicalCertificateRecognizerResultRepository(module, resultStoragesProvider.get());
  }

  public static GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory create(
      GalleroSdkModule module, Provider<Set<ResultStorage<Object>>> resultStoragesProvider) {
    return new GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory(module, resultStoragesProvider);
  }

  public static ResultRepository<Object> provideMedicalCertificateRecognizerResultRepository(
      GalleroSdkModule instance, Set<ResultStorage<Object>> resultStorages) {
    // A null repository from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerResultRepository(resultStorages));
  }
}
