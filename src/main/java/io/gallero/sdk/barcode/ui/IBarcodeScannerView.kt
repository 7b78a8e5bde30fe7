package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.ui.camera.CameraUiSettings

/**
 * The main control component of the barcode scanner UI.
 */
interface IBarcodeScannerView {

    /**
     * Controller for the general settings of the barcode scanner view.
     */
    val viewController: IBarcodeScannerViewController

    /**
     * Controller to adjust the currently visible "finder overlay".
     */
    val finderViewController: IBarcodeScannerFinderViewController

    /**
     * Controller that is responsible for visualising the detected barcode items.
     */
    val selectionOverlayController: IBarcodeScannerSelectionOverlayController

    /**
     * Configuration for the currently available cameras.
     */
    val cameraConfiguration: IBarcodeScannerViewCameraConfiguration


    /**
     * Whether CameraX is used for camera handling.
     * @return true if CameraX is used as camera utility; else Camera2 is used.
     */
    fun usesCameraX(): Boolean

    /**
     * Initialize the underlying camera component that is used for preview and frames delivery.
     */
    fun initCamera(cameraUiSettings: CameraUiSettings)

    /**
     * Initialize the underlying detection component.
     */
    fun initDetectionBehavior(
        barcodeDetector: GalleroBarcodeDetector,
        resultHandler: BarcodeDetectorFrameHandler.ResultHandler?,
        callback: IBarcodeScannerViewCallback?
    )
}
