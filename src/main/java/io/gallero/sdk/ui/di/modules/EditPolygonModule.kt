/*
 * Dagger module for the polygon editing screen, built around one Page fixed at construction. It
 * provides the two use cases, then the view model that combines them with that page and the
 * dispatchers provider, so the use-case bindings must be resolvable before the view model can be
 * made.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase

/** Provides the cropping screen's use cases and view model for the [page] it edits. */
@Module
class EditPolygonModule(private val page: Page) {

    /**
     * Wraps the page processor in a new use case on each call.
     */
    @Provides
    fun provideCropAndRotateUseCase(pageProcessor: PageProcessor): CropAndRotateUseCase =
        CropAndRotateUseCase(pageProcessor)

    @Provides
    fun provideDetectPolygonOnPageUseCase(contourDetector: ContourDetector, pageFileStorage: PageFileStorage): DetectPolygonOnPageUseCase =
        DetectPolygonOnPageUseCase(contourDetector, pageFileStorage)

    /**
     * Every view model from this module edits the same page given to the constructor; editing
     * another page needs a new module instance.
     */
    @Provides
    fun provideEditPolygonViewModel(
        cropAndRotateUseCase: CropAndRotateUseCase,
        detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = EditPolygonViewModel(page, cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider)
}
