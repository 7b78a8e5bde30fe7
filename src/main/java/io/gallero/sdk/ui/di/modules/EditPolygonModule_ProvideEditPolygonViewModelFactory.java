/*
 * Dagger factory for the polygon editing view model of EditPolygonModule. Each get() resolves the
 * crop-and-rotate use case, the polygon detection use case and the dispatchers provider, then the
 * module builds an EditPolygonViewModel for the page it was created with. When the use-case
 * providers are this module's unscoped factories, every view model gets new use cases.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.lifecycle.ViewModel;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPolygonModule_ProvideEditPolygonViewModelFactory implements Factory<ViewModel> {
  // Carries the Page the view model is built for; a different module instance means a different
  // page being edited.
  private final EditPolygonModule module;

  private final Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider;

  private final Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider;

  // Supplies the IDispatchersProvider and is read on each get().
  private final Provider<IDispatchersProvider> dispatchersProviderProvider;

  public EditPolygonModule_ProvideEditPolygonViewModelFactory(EditPolygonModule module, Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider, Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider, Provider<IDispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
    this.cropAndRotateUseCaseProvider = cropAndRotateUseCaseProvider;
    this.detectPolygonOnPageUseCaseProvider = detectPolygonOnPageUseCaseProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  @Override
  public ViewModel get() {
    // Resolves the three dependencies left to right before calling the module; a throw from any
    // provider leaves no view model built.
    return provideEditPolygonViewModel(module, cropAndRotateUseCaseProvider.get(), detectPolygonOnPageUseCaseProvider.get(), dispatchersProviderProvider.get());
  }

  public static EditPolygonModule_ProvideEditPolygonViewModelFactory create(EditPolygonModule module, Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider, Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider, Provider<IDispatchersProvider> dispatchersProviderProvider) {
    return new EditPolygonModule_ProvideEditPolygonViewModelFactory(module, cropAndRotateUseCaseProvider, detectPolygonOnPageUseCaseProvider, dispatchersProviderProvider);
  }

  public static ViewModel provideEditPolygonViewModel(EditPolygonModule instance, CropAndRotateUseCase cropAndRotateUseCase, DetectPolygonOnPageUseCase detectPolygonOnPageUseCase, IDispatchersProvider dispatchersProvider) {
    // Forwards to the module and turns a null result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEditPolygonViewModel(cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider));
  }
}
