/*
 * Supplies a barcode screen's graph with the scanning session it was constructed with and with the
 * camera view model built from it.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase

/** Provides a barcode screen's scanning session and its camera view model. */
@Module
class BarcodeModule(private val barcodeScanningSession: BarcodeScanningSession) {

    /**
     * Always returns the constructor's session, so every consumer in a graph built with this
     * module shares that one object.
     */
    @Provides
    fun provideBarcodeScanningSession(): BarcodeScanningSession = barcodeScanningSession

    /**
     * Typed as ViewModel so it can sit in a class-keyed map of ViewModel providers; each call
     * builds a new instance.
     */
    @Provides
    fun provideBarcodeCameraViewModel(
        barcodeDetector: GalleroBarcodeDetector,
        barcodeScanningSession: BarcodeScanningSession,
        saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
        saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = BarcodeCameraViewModel(
        barcodeDetector, barcodeScanningSession, saveBarcodeTakenPictureUseCase, saveBarcodePreviewFrameUseCase, dispatchersProvider
    )
}
