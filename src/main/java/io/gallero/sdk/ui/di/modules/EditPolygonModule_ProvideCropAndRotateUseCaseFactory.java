/*
 * Dagger factory for the CropAndRotateUseCase binding of EditPolygonModule: each get() reads the
 * PageProcessor provider and calls the module, which builds a new use case around that processor.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPolygonModule_ProvideCropAndRotateUseCaseFactory implements Factory<CropAndRotateUseCase> {
  private final EditPolygonModule module;

  // Resolved on every get(), not at construction; the factory keeps no processor of its own.
  private final Provider<PageProcessor> pageProcessorProvider;

  public EditPolygonModule_ProvideCropAndRotateUseCaseFactory(EditPolygonModule module, Provider<PageProcessor> pageProcessorProvider) {
    this.module = module;
    this.pageProcessorProvider = pageProcessorProvider;
  }

  @Override
  public CropAndRotateUseCase get() {
    // If the processor provider throws, the module method is never reached.
    return provideCropAndRotateUseCase(module, pageProcessorProvider.get());
  }

  public static EditPolygonModule_ProvideCropAndRotateUseCaseFactory create(EditPolygonModule module, Provider<PageProcessor> pageProcessorProvider) {
    return new EditPolygonModule_ProvideCropAndRotateUseCaseFactory(module, pageProcessorProvider);
  }

  public static CropAndRotateUseCase provideCropAndRotateUseCase(EditPolygonModule instance, PageProcessor pageProcessor) {
    // Rejects a null from the module with NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCropAndRotateUseCase(pageProcessor));
  }
}
