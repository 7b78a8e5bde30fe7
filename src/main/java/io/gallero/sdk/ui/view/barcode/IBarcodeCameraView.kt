package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.entity.BarcodeDensity
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.barcode.ui.BarcodeOverlayTextFormat
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow
import java.util.EnumSet

/**
 * Interface for barcode scanning camera view.
 */
interface IBarcodeCameraView {
    /**
     * The activity calls this on every resume, before attachViewModel, so repeated calls must be
     * tolerated.
     */
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    /**
     * Called on every resume after the permission view model is attached.
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * State the camera view observes and callbacks it fires; the activity supplies
     * BarcodeCameraViewModel here.
     */
    interface ViewModel {
        val stopNewFrames: StateFlow<Boolean>
        val scanner: GalleroBarcodeDetector
        val autoSnapEnabled: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        // Read-only here; the activity writes it through BarcodeCameraViewModel from the camera
        // permission state.
        val cameraOpened: StateFlow<Boolean>
        val barcodeFilter: StateFlow<IBarcodeFilter>

        // The result's failure type is SdkLicenseError, so licensing failures arrive through this
        // callback as well.
        fun barcodeScanned(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>)
        fun pageSnapped(image: ByteArray, imageOrientation: Int)
        fun onFlashClicked()
        fun onCancelClicked()
        // Takes seconds, unlike the millisecond delay setters below. The detection settings are
        // properties, written so by the configuration appliers.
        fun setAutoCancelTimeout(timeoutInSeconds: Int)
        fun onCameraOpened()
        fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem)
        fun setAutomaticSelectionEnabled(enabled: Boolean)
        fun setBarcodeFormatsFilter(barcodeFormats: List<BarcodeFormat>)
        var acceptedDocumentFormats: List<BarcodeDocumentFormat>
        fun setInitialScanDelayMs(ms: Long)
        fun setDelayAfterScanMs(ms: Long)
        var codeDensity: BarcodeDensity
        var stripCheckDigits: Boolean
        var lowPowerMode: Boolean
        fun setAutoStopOnSuccess(enabled: Boolean)
        var engineMode: EngineMode
        fun setBarcodeFilter(barcodeFilter: IBarcodeFilter)
        var gs1DecodingEnabled: Boolean
        var minimumTextLength: Int
        var maximumTextLength: Int
        // An EnumSet, so several checksum algorithms can be enabled together.
        var msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm>
        var minimum1DQuietZoneSize: Int
    }

    /**
     * Locks the focus to the minimum focus of the camera.
     */
    fun lockMinFocusDistance(lockMinFocusDistance: Boolean)

    /**
     * If successful detection of a barcode is detected, this interval specifies how often it can be triggered.
     */
    fun setSuccessfulDetectionInterval(detectionIntervalInMs: Long)

    /**
     * Refer to [BarcodePolygonsView.setBarcodeHighlightDelegate]
     */
    fun setBarcodeHighlightedDelegate(barcodeHighlightDelegate: BarcodePolygonsView.BarcodeHighlightDelegate)

    /**
     * Determines whether the format, and other fields for the currently highlighted barcode will be shown on the viewfinder.
     */
    fun setSelectionOverlayEnabled(enabled: Boolean)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    /**
     * Refer to [BarcodePolygonsView.setHighlightedPolygonColor]
     */
    fun setSelectionOverlayHighlightedPolygonColor(color: Int)

    /**
     * Refer to [BarcodePolygonsView.setPolygonColor]
     */
    fun setSelectionOverlayPolygonColor(color: Int)

    /**
     * Refer to [BarcodePolygonsView.setHighlightedTextColor]
     */
    fun setSelectionOverlayHighlightedTextColor(color: Int)

    /**
     * Refer to [BarcodePolygonsView.setTextColor]
     */
    fun setSelectionOverlayTextColor(color: Int)

    /**
     * Refer to [BarcodePolygonsView.setHighlightedTextContainerColor]
     */
    fun setSelectionOverlayHighlightedTextContainerColor(color: Int)

    /**
     * Refer to [BarcodePolygonsView.setTextContainerColor]
     */
    fun setSelectionOverlayTextContainerColor(color: Int)

    /**
     * Refer to [BarcodePolygonsView.setTextFormat]
     */
    fun setSelectionOverlayTextFormat(format: BarcodeOverlayTextFormat)

    fun setCameraZoomFactor(zoomFactor: Float)

    fun setCameraZoomRange(zoomRange: ZoomRange)

    fun setCameraModule(cameraModule: CameraModule)
}
