/*
 * Dagger factory for the generic document field list view model. Each get() resolves a ViewModel
 * and the full set of result repositories, then GenericDocumentModule casts the ViewModel to
 * GenericDocumentCameraViewModel and picks the GenericDocument repository from the set. Any
 * mismatch surfaces as an exception from the module, not from this factory.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.gallero.sdk.ui.result.ResultRepository;
import java.util.Set;
import javax.inject.Provider;

/**
 * Factory for the view model provided by GenericDocumentModule.provideGenericDocumentFieldListViewModel. It caches nothing; the component wraps
 * it in DoubleCheck.
 */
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
public final class GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory implements Factory<ViewModel> {
  private final GenericDocumentModule module;

  // Must deliver a GenericDocumentCameraViewModel, or the module's cast throws ClassCastException.
  private final Provider<ViewModel> cameraViewModelProvider;

  // The whole multibound set is passed; the module keeps only the repository whose accepted type
  // equals GenericDocument.
  private final Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  public GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory(GenericDocumentModule module, Provider<ViewModel> cameraViewModelProvider, Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider) {
    this.module = module;
    this.cameraViewModelProvider = cameraViewModelProvider;
    this.resultRepositoriesProvider = resultRepositoriesProvider;
  }

  @Override
  public ViewModel get() {
    // The camera view model is read before the repositories; whether it is the same instance the
    // camera screen uses depends on how that provider is scoped.
    return provideGenericDocumentFieldListViewModel(module, cameraViewModelProvider.get(), resultRepositoriesProvider.get());
  }

  public static GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory create(GenericDocumentModule module, Provider<ViewModel> cameraViewModelProvider, Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider) {
    return new GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory(module, cameraViewModelProvider, resultRepositoriesProvider);
  }

  public static ViewModel provideGenericDocumentFieldListViewModel(GenericDocumentModule instance, ViewModel cameraViewModel, Set<ResultRepository<Object>> resultRepositories) {
    // A null from the module becomes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentFieldListViewModel(cameraViewModel, resultRepositories));
  }
}
