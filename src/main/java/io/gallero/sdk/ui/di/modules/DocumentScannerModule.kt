/*
 * Assembles the document scanner's camera view model from a contour detector, four page use cases
 * and the dispatchers provider.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase

/** Provides the document scanner's camera view model. */
@Module
class DocumentScannerModule {

    /**
     * Passes every argument on unchanged and in declared order; no scope is declared, so each call
     * builds a new view model, and the dependencies are shared between view models only if their
     * own bindings are scoped.
     */
    @Provides
    fun provideDocumentScannerCameraViewModel(
        contourDetector: ContourDetector,
        saveTakenPictureUseCase: SaveTakenPictureUseCase,
        filterDraftDocumentPageUseCase: FilterDraftDocumentPageUseCase,
        removeDraftPageUseCase: RemoveDraftPageUseCase,
        finalizePagesUseCase: FinalizePagesUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = DocumentScannerCameraViewModel(
        contourDetector, saveTakenPictureUseCase, filterDraftDocumentPageUseCase,
        removeDraftPageUseCase, finalizePagesUseCase, dispatchersProvider
    )
}
