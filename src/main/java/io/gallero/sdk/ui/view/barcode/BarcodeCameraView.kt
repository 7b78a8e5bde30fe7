/*
 * Hosts the barcode scanner view together with a description panel, a cancel button, a flash
 * toggle and a camera-permission placeholder, and ties them to two view models. Results of each
 * processed frame go through barcodeFrameResultHandler to the barcode view model, while that
 * model's flows drive the scanner's view controller: resume or pause, frame processing, flash,
 * auto-snap and barcode filter. Both view-model fields are lateinit, so attachPermissionViewModel
 * and attachViewModel must run before any click or scanner callback arrives. They must also run
 * while a view-tree lifecycle owner can be found, or no flow is collected. Detaching from the
 * window pauses the camera.
 */
package io.gallero.sdk.ui.view.barcode

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.postDelayed
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.ui.BarcodeOverlayTextFormat
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.barcode.ui.IBarcodeScannerViewCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeDescriptionViewBinding
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kotlin.math.roundToInt

/**
 * Camera and configuration calls on this view are forwarded to cameraBinding.barcodeScannerView
 * and its controllers; the view keeps almost no state of its own.
 */
class BarcodeCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IBarcodeCameraView {

    /**
     * Read only by the enable-camera button, so a click before attachPermissionViewModel throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * Read by click listeners, scanner callbacks and updateFlashState; all of them throw if used
     * before attachViewModel assigns it.
     */
    private lateinit var viewModel: IBarcodeCameraView.ViewModel

    private var barcodeImageGenerationType = BarcodeImageGenerationType.NONE

    /**
     * Passes every frame result, whether a scanning result or a license error, to the view model
     * unchanged, and returns false for each frame.
     */
    private val barcodeFrameResultHandler: BarcodeDetectorFrameHandler.ResultHandler =
        BarcodeDetectorFrameHandler.ResultHandler { result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError> ->
            viewModel.barcodeScanned(result)
            false
        }

    internal var cameraBinding: GalleroSdkBarcodeCameraViewBinding
    internal val descriptionBinding: GalleroSdkBarcodeDescriptionViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    init {

        val inflater = LayoutInflater.from(context)
        // Attached to this FrameLayout right away, unlike the description below, which is inflated
        // detached so the finder controller can place it.
        cameraBinding = GalleroSdkBarcodeCameraViewBinding.inflate(inflater, this, true)

        //Add description
        descriptionBinding = GalleroSdkBarcodeDescriptionViewBinding.inflate(
            LayoutInflater.from(context),
            cameraBinding.barcodeScannerView,
            false
        )

        val finderViewController = cameraBinding.barcodeScannerView.finderViewController
        // The description sits as the bottom placeholder of the finder, so its height decides
        // whether the finder needs a larger bottom inset.
        finderViewController.addBottomPlaceholder(descriptionBinding.root)

        val descriptionRoot = descriptionBinding.root

        // If the description already has a valid layout, its height is checked at once; otherwise
        // the check waits for its first layout pass.
        if (ViewCompat.isLaidOut(descriptionRoot) && !descriptionRoot.isLayoutRequested) {
            // Example: a description 40 px tall against an extended inset of 96 px gives the
            // finder a 96 px bottom inset; a description 120 px tall leaves the inset as it is.
            if (descriptionRoot.height < resources.getDimension(R.dimen.extended_bottom_finder_inset)) {
                cameraBinding.barcodeScannerView.finderViewController.setFinderInset(
                    bottom = resources.getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                )
            }
        } else {
            descriptionRoot.addOnLayoutChangeListener(object : OnLayoutChangeListener {

                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first means the check runs once, on the first layout,
                    // and is not repeated on later resizes.
                    v.removeOnLayoutChangeListener(this)
                    if (v.height < resources.getDimension(R.dimen.extended_bottom_finder_inset)) {
                        // roundToInt rounds the pixel dimension to the nearest whole pixel, so
                        // 96.5 becomes 97.
                        cameraBinding.barcodeScannerView.finderViewController.setFinderInset(
                            bottom = resources.getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                        )
                    }
                }
            })
        }

        permissionBinding = cameraBinding.cameraPermissionView

        cameraBinding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        cameraBinding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        // INVISIBLE rather than GONE keeps the button's space in the toolbar on devices without a
        // flash.
        cameraBinding.flashBtn.visibility =
            if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.INVISIBLE else View.VISIBLE

        setViewAsTopSafeArea(
            cameraBinding.barcodeScannerView.finderViewController,
            cameraBinding.cameraTopToolbar
        )

        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    /**
     * updateFlashState acts only while cameraOpened is true, so the flash is synced from the view
     * model's current value before the open is reported.
     */
    private fun doOnCameraOpen() {
        updateFlashState(viewModel.flash.value)
        viewModel.onCameraOpened()
    }

    private fun setBarcodeDetector(
        galleroBarcodeDetector: GalleroBarcodeDetector
    ) {
        cameraBinding.barcodeScannerView.initDetectionBehavior(
            galleroBarcodeDetector,
            barcodeFrameResultHandler,
            object : IBarcodeScannerViewCallback {
                override fun onCameraOpen() {
                    // The CameraX path handles the open at once; the other path waits
                    // CAMERA_OPENED_DELAY_MILLIS, posted on the scanner view so the work still
                    // runs on the UI thread.
                    if (cameraBinding.barcodeScannerView.usesCameraX()) {
                        doOnCameraOpen()
                    } else {
                        cameraBinding.barcodeScannerView.postDelayed(CAMERA_OPENED_DELAY_MILLIS) {
                            doOnCameraOpen()
                        }
                    }
                }

                override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                    // The torch is switched off after every capture, before the image bytes and
                    // their orientation reach the view model.
                    cameraBinding.barcodeScannerView.viewController.useFlash(false)
                    viewModel.pageSnapped(image, captureInfo.imageOrientation)
                }

                override fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem) {
                    viewModel.onSelectionOverlayBarcodeClicked(barcodeItem)
                }

            })
    }

    /**
     * When no lifecycle owner is found, for example before the view is attached, nothing is
     * subscribed and nothing retries later.
     */
    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        val lifecycleOwner = findViewTreeLifecycleOwner()

        // Collection runs in the owner's lifecycleScope and is cancelled when that lifecycle is
        // destroyed.
        lifecycleOwner?.lifecycleScope?.let { scope ->
            viewModel.cameraPermissionGranted.onEach { isCameraPermissionGranted ->
                updateCameraPermissionView(isCameraPermissionGranted)
            }.launchIn(scope)
        }
    }

    /**
     * Each flow is collected separately, so the camera state, frame processing, flash, auto-snap
     * and filter update independently of one another.
     */
    private fun subscribeViews(viewModel: IBarcodeCameraView.ViewModel) {
        val lifecycleOwner = findViewTreeLifecycleOwner()

        lifecycleOwner?.lifecycleScope?.let { scope ->
            viewModel.cameraOpened.onEach { cameraOpened ->
                if (cameraOpened) cameraBinding.barcodeScannerView.viewController.onResume()
                else cameraBinding.barcodeScannerView.viewController.onPause()
            }.launchIn(scope)

            // The value is inverted: stopNewFrames = true turns frame processing off.
            viewModel.stopNewFrames.onEach { stopNewFrames ->
                cameraBinding.barcodeScannerView.viewController.setFrameProcessingEnabled(!stopNewFrames)
            }.launchIn(scope)

            viewModel.flash.onEach { flash -> updateFlashState(flash) }.launchIn(scope)

            viewModel.autoSnapEnabled.onEach { autoSnapEnabled ->
                cameraBinding.barcodeScannerView.viewController.setAutoSnappingEnabled(
                    autoSnapEnabled
                )
            }.launchIn(scope)

            viewModel.barcodeFilter.onEach { barcodeFilter ->
                cameraBinding.barcodeScannerView.viewController.setBarcodeFilter(barcodeFilter)
            }.launchIn(scope)
        }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        // After a grant, only the CameraX path restarts the preview here; for the other path only
        // the placeholder is hidden.
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            if (cameraBinding.barcodeScannerView.usesCameraX()) {
                cameraBinding.barcodeScannerView.viewController.restartPreview()
            }
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Flash changes made while the camera is closed are not applied; doOnCameraOpen applies
        // the latest value once the camera opens.
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = flash
            cameraBinding.barcodeScannerView.viewController.useFlash(flash)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * The field is set before the detector and the subscriptions, because their callbacks read
     * viewModel.
     */
    override fun attachViewModel(viewModel: IBarcodeCameraView.ViewModel) {
        this.viewModel = viewModel

        setBarcodeDetector(viewModel.scanner)

        subscribeViews(viewModel)
    }

    /**
     * Sets up the camera from the given settings, then sets the FILL_IN preview mode on the
     * scanner's camera configuration.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        cameraBinding.barcodeScannerView.initCamera(cameraUiSettings)

        // Use `FILL_IN` preview mode by default.
        cameraBinding.barcodeScannerView.cameraConfiguration.setCameraPreviewMode(CameraPreviewMode.FILL_IN)
    }

    /**
     * Pauses the view controller the same way a false cameraOpened emission does, so the camera is
     * released whenever the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        closeCamera()
    }

    override fun setBarcodeHighlightedDelegate(barcodeHighlightDelegate: BarcodePolygonsView.BarcodeHighlightDelegate) {
        cameraBinding.barcodeScannerView.selectionOverlayController
            .setBarcodeHighlightedDelegate(barcodeHighlightDelegate)
    }

    fun setBarcodeImageGenerationType(barcodeImageGenerationType: BarcodeImageGenerationType) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setCameraModule(cameraModule)

    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setCameraOrientationMode(cameraOrientationMode)
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setCameraPreviewMode(cameraPreviewMode)
    }

    /**
     * Sets the allowed zoom range; setCameraZoomFactor below sets the current level within it.
     */
    override fun setCameraZoomRange(zoomRange: ZoomRange) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setOpticalZoomRange(zoomRange)
    }

    override fun setSelectionOverlayTextFormat(format: BarcodeOverlayTextFormat) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setTextFormat(format)
    }

    private fun closeCamera() {
        cameraBinding.barcodeScannerView.viewController.onPause()
    }

    override fun lockMinFocusDistance(lockMinFocusDistance: Boolean) {
        cameraBinding.barcodeScannerView.cameraConfiguration.lockMinFocusDistance(lockMinFocusDistance)
    }

    override fun setCameraZoomFactor(zoomFactor: Float) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setOpticalZoomLevel(zoomFactor)
    }

    /**
     * Like the other selection-overlay setters, this forwards directly to the overlay controller;
     * this view keeps no copy of the colors or flags.
     */
    override fun setSelectionOverlayEnabled(enabled: Boolean) {
        cameraBinding.barcodeScannerView.selectionOverlayController
            .setEnabled(enabled)
    }

    override fun setSelectionOverlayHighlightedPolygonColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController
            .setPolygonHighlightedColor(color)
    }

    override fun setSelectionOverlayHighlightedTextColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController
            .setTextHighlightedColor(color)
    }

    override fun setSelectionOverlayHighlightedTextContainerColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController
            .setTextContainerHighlightedColor(color)
    }

    override fun setSelectionOverlayPolygonColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setPolygonColor(color)
    }

    override fun setSelectionOverlayTextColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setTextColor(color)
    }

    override fun setSelectionOverlayTextContainerColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController
            .setTextContainerColor(color)
    }

    /**
     * The interval is in milliseconds and is passed unchanged to the view controller.
     */
    override fun setSuccessfulDetectionInterval(detectionIntervalInMs: Long) {
        cameraBinding.barcodeScannerView.viewController
            .setBarcodeDetectionInterval(detectionIntervalInMs)
    }

    companion object {
        /**
         * Delay before the open is handled on the non-CameraX path; see onCameraOpen above.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }
}
