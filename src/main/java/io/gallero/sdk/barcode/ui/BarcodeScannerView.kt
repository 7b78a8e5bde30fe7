/*
 * Hosts the barcode scanning screen, built from an inflated layout that holds the camera
 * container, the finder overlay, the barcode polygon overlay and a placeholder below the finder.
 * Preview frames reach two handlers on the camera container. One records the upright frame size.
 * The other is the detector handler, whose results are filtered, drawn on the polygon overlay at
 * that size and passed on to the caller's result handler. Four controller objects forward preview,
 * finder, overlay and camera settings to the child views. Detection begins only once
 * initDetectionBehavior has attached the detector handler, which then picks up the interval and
 * enabled flag set before it.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.widget.FinderOverlayView

/**
 * The barcode scanner view: the camera preview, the finder above it and the selection overlay.
 * Once [initCamera] and [initDetectionBehavior] ran, each preview frame goes through the barcode
 * detector; its results (kept by the barcode filter) are drawn and handed to the result handler.
 */
class BarcodeScannerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), IBarcodeScannerView {

    /**
     * Inflation has to come before the findViewById properties below, because Kotlin runs init
     * blocks and property initializers in the order they are declared.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.gallero_sdk_barcode_scanner_view, this, true)
    }

    /**
     * Each lookup relies on the inflated layout having a view of this id and type.
     */
    private val cameraView: GalleroCameraContainerView = findViewById(R.id.galleroCameraView)
    private val finderView: FinderOverlayView = findViewById(R.id.finderOverlay)
    private val polygonsView: BarcodePolygonsView = findViewById(R.id.barcodePolygonsView)
    private val bottomPlaceholder: LinearLayout = findViewById(R.id.finderBottomPlaceholder)

    /**
     * Null until the first initDetectionBehavior call. Once set, it also keeps later calls from
     * attaching the handlers a second time.
     */
    private var detectorFrameHandler: BarcodeDetectorFrameHandler? = null
    /**
     * Receives the filtered results. Each initDetectionBehavior call replaces it, so the latest
     * handler gets them.
     */
    private var resultHandler: BarcodeDetectorFrameHandler.ResultHandler? = null
    /**
     * Gets the camera-open, picture-taken and overlay-click events. While it is null, these events
     * are dropped.
     */
    private var callback: IBarcodeScannerViewCallback? = null
    /**
     * Read once per detector result. When it is null, every barcode is kept.
     */
    private var barcodeFilter: IBarcodeFilter? = null
    /**
     * Kept here as well as on the detector handler. A value set before initDetectionBehavior is
     * applied when the handler is created, and results that arrive after it is switched off are
     * dropped.
     */
    private var frameProcessingEnabled = true
    /**
     * Remembers the last requested state, so that only a change from off to on takes a picture.
     */
    private var autoSnappingEnabled = false
    /**
     * Zero until the first frame arrives. Written by frameSizeHandler and read by
     * detectorResultHandler when placing polygons.
     */
    private var frameWidth = 0
    private var frameHeight = 0

    /** Notes the size of each upright preview frame, so that the polygons can be placed. */
    private val frameSizeHandler = object : FrameHandler() {
        override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
            // For example, orientation 90 gives 90/90 = 1 and 1 % 2 = 1, so it is turned and a
            // 1920x1080 frame is recorded as 1080 wide and 1920 high. Orientation 180 gives 2 % 2
            // = 0, which keeps 1920x1080.
            val turned = (previewFrame.frameOrientation / 90) % 2 == 1
            frameWidth = if (turned) previewFrame.height else previewFrame.width
            frameHeight = if (turned) previewFrame.width else previewFrame.height
            return false
        }
    }

    /**
     * Runs for every detector result, whether it succeeded or failed on the licence. While frame
     * processing is off, the result is reported as not handled and nothing is drawn.
     */
    private val detectorResultHandler = BarcodeDetectorFrameHandler.ResultHandler { result ->
        if (!frameProcessingEnabled) return@ResultHandler false
        val filtered = when (result) {
            is FrameHandlerResult.Success -> {
                // Copied to a local so that one result is judged by a single filter, even if
                // setBarcodeFilter runs meanwhile.
                val filter = barcodeFilter
                // A barcode stays when acceptsBarcode returns true or when no filter is set.
                val items = result.value.barcodeItems.filter { filter?.acceptsBarcode(it) ?: true }
                // The size is copied now, so the posted draw uses the size that matches these
                // items rather than one written by a later frame.
                val width = frameWidth
                val height = frameHeight
                // post queues the drawing on the view's UI thread.
                post { polygonsView.setBarcodes(items, width, height) }
                // A new result is built that holds only the kept items but keeps the detector's
                // timestamp. previewFrame is copied by hand because it is not a constructor
                // property.
                FrameHandlerResult.Success(BarcodeScanningResult(items, result.value.timestamp).also { it.previewFrame = result.value.previewFrame })
            }
            is FrameHandlerResult.Failure -> result
        }
        // Failures pass through unchanged. Without a result handler, the result counts as not
        // handled.
        resultHandler?.handle(filtered) ?: false
    }

    /**
     * Registered once, in initDetectionBehavior. Pictures from takePicture and from auto snapping
     * both reach callback.onPictureTaken.
     */
    private val pictureCallback = object : PictureCallback() {
        override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
            callback?.onPictureTaken(image, captureInfo)
        }
    }

    /**
     * Runs after the properties above are assigned. The selection overlay stays off until
     * selectionOverlayController.setEnabled(true), and a tapped barcode is forwarded to the
     * callback.
     */
    init {
        finderView.setBottomSafeAreaView(bottomPlaceholder)
        polygonsView.setOverlayEnabled(false)
        polygonsView.barcodeClickListener = BarcodePolygonsView.BarcodeClickListener {
            callback?.onSelectionOverlayBarcodeClicked(it)
        }
    }

    override val viewController: IBarcodeScannerViewController = object : IBarcodeScannerViewController {
        override fun onResume() = cameraView.onResume()

        override fun onPause() = cameraView.onPause()

        override fun startPreview() = cameraView.startPreview()

        override fun stopPreview() = cameraView.stopPreview()

        override fun restartPreview() = cameraView.restartPreview()

        override fun continuousFocus() = cameraView.continuousFocus()

        override fun useFlash(enabled: Boolean) = cameraView.useFlash(enabled)

        // Sets both the flag that detectorResultHandler reads and the detector handler's own
        // switch. Before initDetectionBehavior that handler is null, so only the flag changes.
        override fun setFrameProcessingEnabled(enabled: Boolean) {
            frameProcessingEnabled = enabled
            detectorFrameHandler?.isEnabled = enabled
        }

        /** Turned on, the view takes one picture, which reaches the callback's onPictureTaken. */
        override fun setAutoSnappingEnabled(enabled: Boolean) {
            // For example, false then true takes a picture. True then true, or any change to
            // false, takes none.
            val start = enabled && !autoSnappingEnabled
            autoSnappingEnabled = enabled
            if (start) cameraView.takePicture(false, true)
        }

        override fun takePicture(acquireFocus: Boolean) = cameraView.takePicture(acquireFocus)

        override fun setBarcodeFilter(filter: IBarcodeFilter?) {
            barcodeFilter = filter
        }

        override fun setBarcodeDetectionInterval(interval: Long) {
            // Stored so that a detector handler created later in initDetectionBehavior starts with
            // this interval.
            barcodeDetectionInterval = interval
            detectorFrameHandler?.detectionInterval = interval
        }

        override fun getBarcodeDetectionInterval(): Long = barcodeDetectionInterval
    }

    /**
     * Starts at 0. It is declared after viewController, but it is only read when the controller's
     * methods run.
     */
    private var barcodeDetectionInterval = 0L

    override val finderViewController: IBarcodeScannerFinderViewController = object : IBarcodeScannerFinderViewController {
        override fun setFinderEnabled(enabled: Boolean) = finderView.setFinderEnabled(enabled)

        override fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>) =
            finderView.setRequiredAspectRatios(requiredAspectRatios)

        override fun setFinderInset(left: Int?, top: Int?, right: Int?, bottom: Int?) =
            finderView.setFinderInset(left, top, right, bottom)

        override fun setTopSafeAreaView(view: View) = finderView.setTopSafeAreaView(view)

        override fun setBottomSafeAreaView(view: View) = finderView.setBottomSafeAreaView(view)

        /** The view is shown below the finder, which keeps above it. */
        override fun addBottomPlaceholder(view: View) {
            bottomPlaceholder.addView(view)
        }

        override fun setOverlayColor(color: Int) = finderView.setOverlayColor(color)

        override fun setStrokeColor(color: Int) = finderView.setStrokeColor(color)

        override fun setStrokeWidth(width: Int) = finderView.setStrokeWidth(width)
    }

    override val selectionOverlayController: IBarcodeScannerSelectionOverlayController = object : IBarcodeScannerSelectionOverlayController {
        override fun setEnabled(isVisible: Boolean) = polygonsView.setOverlayEnabled(isVisible)

        override fun setPolygonColor(color: Int) = polygonsView.setPolygonColor(color)

        override fun setPolygonStrokeWidth(width: Int) = polygonsView.setPolygonStrokeWidth(width)

        override fun setPolygonCornerRadius(radius: Int) = polygonsView.setPolygonCornerRadius(radius)

        override fun setPolygonHighlightedColor(color: Int) = polygonsView.setHighlightedPolygonColor(color)

        override fun setTextColor(color: Int) = polygonsView.setTextColor(color)

        override fun setTextFormat(format: BarcodeOverlayTextFormat) = polygonsView.setTextFormat(format)

        override fun setTextContainerColor(color: Int) = polygonsView.setTextContainerColor(color)

        override fun setTextContainerHighlightedColor(color: Int) = polygonsView.setHighlightedTextContainerColor(color)

        override fun setTextHighlightedColor(color: Int) = polygonsView.setHighlightedTextColor(color)

        override fun setBarcodeItemViewFactory(barcodeItemViewFactory: BarcodePolygonsView.BarcodeItemViewFactory?) =
            polygonsView.setBarcodeItemViewFactory(barcodeItemViewFactory)

        override fun setBarcodeItemViewBinder(binder: BarcodePolygonsView.BarcodeItemViewBinder?) =
            polygonsView.setBarcodeItemViewBinder(binder)

        override fun setBarcodeItemViewPositionHandler(positionHandler: BarcodePolygonsView.BarcodeItemViewPositionHandler?) =
            polygonsView.setBarcodeItemViewPositionHandler(positionHandler)

        override fun setBarcodeHighlightedDelegate(delegate: BarcodePolygonsView.BarcodeHighlightDelegate?) =
            polygonsView.setBarcodeHighlightDelegate(delegate)
    }

    /**
     * cameraModule and shutterSound are kept here so their getters answer without asking the
     * camera container. Their starting values, BACK and false, are not sent to the container until
     * a setter runs.
     */
    override val cameraConfiguration: IBarcodeScannerViewCameraConfiguration = object : IBarcodeScannerViewCameraConfiguration {
        private var cameraModule = CameraModule.BACK
        private var shutterSound = false

        override fun getCameraModule(): CameraModule = cameraModule

        override fun setCameraModule(cameraModule: CameraModule) {
            this.cameraModule = cameraModule
            cameraView.setCameraModule(cameraModule)
        }

        override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
            when (cameraOrientationMode) {
                CameraOrientationMode.PORTRAIT -> cameraView.lockToPortrait(true)
                CameraOrientationMode.LANDSCAPE -> cameraView.lockToLandscape(true)
            }
        }

        override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) = cameraView.setPreviewMode(cameraPreviewMode)

        override fun getDelayAfterFocusCompleteMs(): Long = cameraView.getDelayAfterFocusCompleteMs()

        override fun setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs: Long) =
            cameraView.setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs)

        override fun isShutterSound(): Boolean = shutterSound

        override fun setShutterSound(shutterSound: Boolean) {
            this.shutterSound = shutterSound
            cameraView.setShutterSound(shutterSound)
        }

        override fun lockMinFocusDistance(lock: Boolean) = cameraView.lockMinFocusDistance(lock)

        override fun setOpticalZoomLevel(zoomLevel: Float) {
            cameraView.setOpticalZoomLevel(zoomLevel)
            // The finder is given one more than the optical level. For example, zoom 0.5 sets the
            // finder's zoom to 1.5.
            finderView.setZoomLevel(1f + zoomLevel)
        }

        override fun setOpticalZoomRange(zoomRange: ZoomRange) = cameraView.setOpticalZoomRange(zoomRange)
    }

    /**
     * Reports the camera type chosen in initCamera.
     */
    override fun usesCameraX(): Boolean = cameraView.cameraType == GalleroCameraContainerView.CameraType.CAMERA_X

    override fun initCamera(cameraUiSettings: CameraUiSettings) {
        // CameraX when the settings ask for it, otherwise CWAC_CAMERA.
        cameraView.cameraType = if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
        else GalleroCameraContainerView.CameraType.CWAC_CAMERA
    }

    override fun initDetectionBehavior(
        barcodeDetector: GalleroBarcodeDetector,
        resultHandler: BarcodeDetectorFrameHandler.ResultHandler?,
        callback: IBarcodeScannerViewCallback?
    ) {
        // Both are replaced on every call.
        this.resultHandler = resultHandler
        this.callback = callback
        // Only the first call attaches frameSizeHandler, the detector handler and the picture
        // callback. Later calls keep the detector passed the first time and only swap the handlers
        // and the open callback.
        if (detectorFrameHandler == null) {
            cameraView.addFrameHandler(frameSizeHandler)
            detectorFrameHandler = BarcodeDetectorFrameHandler.attach(cameraView, barcodeDetector).also {
                // Settings made through viewController before this call are applied here.
                it.detectionInterval = barcodeDetectionInterval
                it.isEnabled = frameProcessingEnabled
                it.addResultHandler(detectorResultHandler)
            }
            cameraView.addPictureCallback(pictureCallback)
        }
        // Set on every call. Qualifying with the view makes it read the view's callback field when
        // the camera opens, so it reaches whichever callback is current then.
        cameraView.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                this@BarcodeScannerView.callback?.onCameraOpen()
            }
        })
    }
}
