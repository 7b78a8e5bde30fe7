/*
 * Dagger factory for DetectPolygonOnPageUseCase: on each get() it resolves a contour detector and
 * page file storage from their providers and passes both to EditPolygonModule, whose result must
 * be non-null. The module does not use its page for this binding, so any EditPolygonModule
 * instance yields an equivalent use case.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory implements Factory<DetectPolygonOnPageUseCase> {
  private final EditPolygonModule module;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  // Keeps the providers unresolved; nothing is checked until get().
  public EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(EditPolygonModule module, Provider<ContourDetector> contourDetectorProvider, Provider<PageFileStorage> pageFileStorageProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
  }

  @Override
  public DetectPolygonOnPageUseCase get() {
    // The detector is read before the storage; both are read anew on each call, so use cases share
    // them only if their bindings are scoped.
    return provideDetectPolygonOnPageUseCase(module, contourDetectorProvider.get(), pageFileStorageProvider.get());
  }

  public static EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory create(EditPolygonModule module, Provider<ContourDetector> contourDetectorProvider, Provider<PageFileStorage> pageFileStorageProvider) {
    return new EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(module, contourDetectorProvider, pageFileStorageProvider);
  }

  public static DetectPolygonOnPageUseCase provideDetectPolygonOnPageUseCase(EditPolygonModule instance, ContourDetector contourDetector, PageFileStorage pageFileStorage) {
    // checkNotNullFromProvides raises NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideDetectPolygonOnPageUseCase(contourDetector, pageFileStorage));
  }
}
