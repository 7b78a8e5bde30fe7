/*
 * Hosts the document-scanning camera screen: it inflates its layout, forwards button clicks to an
 * attached view model and renders that model's state flows onto the scanner view, toolbar buttons
 * and hint label. Little works until attachViewModel runs, because every click listener and
 * scanner callback reads the lateinit viewModel, and the flow subscriptions only start if a
 * view-tree lifecycle owner exists at that moment. Frames go from the contour detector through
 * scannerProcessCallback into the model's detection status. That status comes back through the
 * combined flows into showUserGuidance and updateCameraMode. Hint state is shared by
 * previousDetectionStatus and hintHandler, which together suppress repeated hints and time them
 * out.
 */
package io.gallero.sdk.ui.view.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.use
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.docdetection.ui.IDocumentScannerViewCallback
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.docdetector.R
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The constructor requires a non-null AttributeSet, so the view is created with attributes, as
 * layout inflation supplies.
 */
class DocumentScannerCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ICameraView {

    /**
     * Assigned once in init; because attachToRoot is true, the inflated layout is added as this
     * FrameLayout's child.
     */
    var binding: GalleroSdkCameraViewBinding

    /**
     * Points at the placeholder that is part of binding, not at a separately inflated layout.
     */
    var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    /**
     * Set only by attachViewModel; any click, scanner callback or flow update that reads it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ICameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Snapshot of the four flows that decide which controls are enabled and visible; combine emits
     * a new instance whenever any one of them changes.
     */
    private data class CameraViewState(
        val autoSnapping: Boolean,
        val forceUserGuidance: Boolean,
        val pictureProcessing: Boolean,
        val multiPage: Boolean
    )

    /**
     * Helps to reduce count of displayed messages when [ICameraView.ViewModel.detectionStatus] changes persistently.
     */
    private var previousDetectionStatus: DetectionStatus? = null

    /**
     * Displays text hints over top of camera preview and hides them after [HINT_DELAY_MS] ms.
     */
    private val hintHandler = Handler()

    /**
     * When empty, updateSaveBtn falls back to a plural resource; otherwise it is a String.format
     * pattern given the page count, e.g. "%d pages" with 3 gives "3 pages".
     */
    var pageText: String = ""
    /**
     * Format pattern for the save button's content description; when empty, the description is
     * cleared to null.
     */
    var pageTextContentDescription: String = ""

    /**
     * Custom hint texts; an empty string makes showUserGuidance read the matching theme attribute
     * instead, e.g. an empty hintTooDark uses R.attr.too_dark_hint.
     */
    var hintTooDark: String = "";
    var hintTooNoisy: String = "";
    var hintNothingDetected: String = "";
    var hintBadAspectRatio: String = "";
    var hintBadAngles: String = "";
    var hintTooSmall: String = "";
    var hintDontMove: String = "";

    init {
        binding = GalleroSdkCameraViewBinding.inflate(LayoutInflater.from(context), this, true)

        permissionBinding = binding.cameraPermissionView

        setViewAsTopSafeArea(binding.documentScannerView.getFinderViewController(), binding.cameraTopToolbar)

        // These lambdas read viewModel only when clicked, so wiring them here is fine as long as
        // no click arrives before attachViewModel.
        binding.cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
        binding.saveBtn.setOnClickListener { viewModel.onSavePagesClicked() }
        binding.autoSnapBtn.setOnClickListener { viewModel.onAutoSnappingClicked() }
        binding.multiPageBtn.setOnClickListener { viewModel.onMultiPageClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        // Uses the separately attached permissionViewModel, which attachPermissionViewModel sets.
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }

        // Devices without a flash hide the button entirely; updateFlashState still sets its
        // checked state, which is then not visible.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                View.VISIBLE else View.GONE

    }

    // region ====================================== Classes/Interfaces =======================================

    /**
     * Object of callbacks fired when camera opened or device took picture.
     */
    private val scannerViewCallback = object : IDocumentScannerViewCallback {

        // Reads the shutter-sound and flash values straight from the model's current state instead
        // of waiting for a flow emission. The shutter click listener is installed only
        // TAKE_PICTURE_BTN_DELAY_MILLIS (1000 ms) later; until then hasOnClickListeners is false,
        // so snapEvent emissions are ignored too.
        override fun onCameraOpen() {
            // Configure Shutter Sound state and initial Flash state
            binding.documentScannerView.cameraConfiguration.isShutterSound = viewModel.shutterSoundEnabled.value
            updateFlashState(viewModel.flash.value)

            // Notify on camera opened
            viewModel.onCameraOpened()

            // Enable shutter button after some time when camera preview started
            binding.documentScannerView.postDelayed({
                // Force snap on Shutter Button click
                binding.shutterBtn.setOnClickListener { makeSnap() }
            }, TAKE_PICTURE_BTN_DELAY_MILLIS)
        }

        // The qualified this is needed because this object declares a method with the same name,
        // which would otherwise call itself.
        override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
            this@DocumentScannerCameraView.onPictureTaken(image, captureInfo)
        }
    }

    /**
     * Callback fired when contour detector finished processing a frame.
     */
    private val scannerProcessCallback = { result: FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, *> ->
        (result as? FrameHandlerResult.Success)?.let {
            // Each successful frame's status feeds the model's detectionStatus flow, which then
            // drives showUserGuidance. A result that is neither Success nor Failure falls through
            // both branches, and in every case the lambda yields false.
            viewModel.updateDetectionStatus(it.value.detectionStatus)
        } ?: (result as? FrameHandlerResult.Failure)?.let {
            // License is invalid
            viewModel.onLicenseInvalid()
        }
        false
    }

    // endregion

    // region ====================================== Functions =======================================

    // region Private functions

    private fun setContourDetector(contourDetector: ContourDetector) {
        // Registers the detector together with both callback objects; it is called from
        // attachViewModel after viewModel is assigned, so the callbacks can read it.
        binding.documentScannerView.initDetectionBehavior(
            contourDetector,
            scannerProcessCallback,
            scannerViewCallback
        )
    }

    /**
     * Displays hints over top of camera preview
     */
    private fun displayHint(result: DetectionStatus?) {
        // Detection result, need to display UI hint
        binding.hint.visibility = View.VISIBLE
        // Announces the new text for accessibility services; showUserGuidance only gets here when
        // the status changed, so the same hint is not announced on every frame.
        binding.hint.announceForAccessibility(binding.hint.text)
        // Schedules the auto-hide after HINT_DELAY_MS (5000 ms); showUserGuidance clears pending
        // callbacks before each new hint, so only the latest hint's timer stays live.
        hintHandler.postDelayed({
            hideHintRunnable()
        }, HINT_DELAY_MS)
    }

    /**
     * Besides hiding, it resets previousDetectionStatus so the same status can show again after
     * the timeout: TOO_DARK is shown, hidden at 5 s, and the next TOO_DARK frame shows it again.
     */
    private val hideHintRunnable = {
        binding.hint.visibility = View.GONE
        previousDetectionStatus = null
    }

    /**
     * Clears the text as well as the visibility, unlike hideHintRunnable. It leaves
     * previousDetectionStatus for the caller to reset.
     */
    private fun hideHint() {
        binding.hint.text = ""
        binding.hint.visibility = View.GONE
    }

    /**
     * Disabling the shutter first makes further taps ignored until updateCameraMode re-enables it
     * when an update arrives with pictureProcessing false.
     */
    private fun makeSnap() {
        binding.shutterBtn.isEnabled = false
        // The image comes back asynchronously through scannerViewCallback.onPictureTaken, not as a
        // return value.
        binding.documentScannerView.viewController.takePicture(false)
    }

    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        viewModel.pageSnapped(image, captureInfo)
    }

    /**
     * Displays or hides user guidance
     */
    private fun showUserGuidance(
        detectionStatus: DetectionStatus?,
        autoSnapping: Boolean,
        forceUserGuidance: Boolean
    ) {
        // True in manual mode with forced guidance when the document is placed well enough,
        // including a bad aspect ratio the model ignores; then no hint is needed.
        val manualSnapGuidanceStatusOk =
            manualSnapGuidanceStatusOk(
                autoSnapping,
                forceUserGuidance,
                detectionStatus
            )

        // manual snapping without forced guidance shows no hints
        val manualSnapNoGuidance = manualSnapNoGuidance(forceUserGuidance, autoSnapping)
        // Either case hides the hint and forgets the last status, so the next problem status is
        // shown fresh. Example: autoSnapping=false and forceUserGuidance=false hide hints whatever
        // the status.
        if (manualSnapGuidanceStatusOk || manualSnapNoGuidance) {
            // hide hint and return
            hideHint()

            previousDetectionStatus = null
            return
        }

        // Suppresses redisplay while the detector keeps reporting the same status; the reset in
        // hideHintRunnable is what lets the hint reappear later.
        if (previousDetectionStatus == detectionStatus) {
            return // same detection result, nothing to update
        }

        // Drops the pending auto-hide of the previous hint so it cannot hide the new one early.
        hintHandler.removeCallbacksAndMessages(null)

        when (detectionStatus) {
            // Each branch prefers the custom string, otherwise it resolves a theme attribute to a
            // string resource id; use recycles the TypedArray afterwards.
            DetectionStatus.OK -> {
                if (hintDontMove.equals(""))
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(R.attr.dont_move_hint)).use { it.getResourceId(0, 0) })
                else
                    binding.hint.setText(hintDontMove)
            }
            DetectionStatus.OK_BUT_TOO_SMALL -> {
                if (hintTooSmall.equals(""))
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(R.attr.too_small_hint)).use { it.getResourceId(0, 0) })
                else
                    binding.hint.setText(hintTooSmall)
            }
            DetectionStatus.OK_BUT_BAD_ANGLES -> {
                if (hintBadAngles.equals(""))
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(R.attr.bad_angles_hint)).use { it.getResourceId(0, 0) })
                else
                    binding.hint.setText(hintBadAngles)
            }
            // With ignoreBadAspectRatio on, a bad ratio counts as a good detection and gets the
            // don't-move hint, the same rule manualSnapGuidanceStatusOk applies.
            DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> {
                if (viewModel.ignoreBadAspectRatio.value) {
                    if (hintDontMove.equals(""))
                        binding.hint.setText(context.obtainStyledAttributes(intArrayOf(R.attr.dont_move_hint)).use { it.getResourceId(0, 0) })
                    else
                        binding.hint.setText(hintDontMove)
                }
                else {
                    if (hintBadAspectRatio.equals(""))
                        binding.hint.setText(context.obtainStyledAttributes(intArrayOf(R.attr.bad_aspect_ratio_hint)).use { it.getResourceId(0, 0) })
                    else
                        binding.hint.setText(hintBadAspectRatio)
                }
            }
            DetectionStatus.ERROR_NOTHING_DETECTED -> {
                if (hintNothingDetected.equals(""))
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(R.attr.nothing_detected_hint)).use { it.getResourceId(0, 0) })
                else
                    binding.hint.setText(hintNothingDetected)
            }
            DetectionStatus.ERROR_TOO_NOISY -> {
                if (hintTooNoisy.equals(""))
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(R.attr.too_noisy_hint)).use { it.getResourceId(0, 0) })
                else
                    binding.hint.setText(hintTooNoisy)
            }
            DetectionStatus.ERROR_TOO_DARK -> {
                if (hintTooDark.equals(""))
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(R.attr.too_dark_hint)).use { it.getResourceId(0, 0) })
                else
                    binding.hint.setText(hintTooDark)
            }
            else -> {
                // Any other status, including null, hides the hint without recording it, so a
                // later status is never treated as a repeat.
                hideHint()
                previousDetectionStatus = null
                return
            }
        }
        // Recorded before display so the next identical status returns early at the comparison
        // above.
        previousDetectionStatus = detectionStatus
        displayHint(detectionStatus)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // Subscribes only if a lifecycle owner is found on the view tree; otherwise nothing is
        // collected and the placeholder keeps its inflated visibility.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
            viewModel.cameraPermissionGranted
                .onEach { cameraPermissionGranted -> updateCameraPermissionView(cameraPermissionGranted) }
                .launchIn(lifecycleScope)
        }
    }

    /**
     *  Subscribe to the GUI state view model objects and apply them.
     */
    private fun subscribeViews(viewModel: ICameraView.ViewModel) {
        // Every flow is launched in the owner's lifecycleScope, so all collectors end with that
        // owner. If no owner is found when attachViewModel runs, none of them start.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
            // Camera opened/closed
            viewModel.cameraOpened
                .onEach { opened ->
                    if (opened) binding.documentScannerView.viewController.onResume()
                    else binding.documentScannerView.viewController.onPause()
                }
                .launchIn(lifecycleScope)
            // Camera frame processing started/stopped
            viewModel.stopNewFrames
                .onEach {
                    // stopNewFrames true turns frame processing off; updateAutoSnappingState and
                    // updateCameraMode also write this setting, so the last writer wins.
                    binding.documentScannerView.viewController.setFrameProcessingEnabled(!it)
                }
                .launchIn(lifecycleScope)
            // Flash state
            viewModel.flash
                .onEach {
                    updateFlashState(it)
                }
                .launchIn(lifecycleScope)
            // Multi-page
            viewModel.multiPage
                .onEach {
                    updateMultiPageState(it)
                }
                .launchIn(lifecycleScope)
            // Load and reconfigure UI elements states for current mode
            combine(
                viewModel.autoSnapping,
                viewModel.forceUserGuidance,
                viewModel.pictureProcessing,
                viewModel.multiPage,
                ::CameraViewState
            ).onEach {
                // Runs on any change of the four flows, so toggling multi-page also re-runs
                // updateAutoSnappingState and restarts the preview when not processing.
                updateCameraMode(it)
            }.launchIn(lifecycleScope)
            // Show hint to user
            combine(
                viewModel.autoSnapping,
                viewModel.forceUserGuidance,
                viewModel.detectionStatus,
            ) { autoSnapping, forceUserGuidance, detectionStatus ->
                binding.hint.post { // run in UI thread
                    // Posted to the hint view's queue so it runs on the main thread; the combine
                    // lambda returns Unit, which nothing downstream uses.
                    showUserGuidance(detectionStatus, autoSnapping, forceUserGuidance)
                }
            }.launchIn(lifecycleScope)
            // Required aspect ratio
            viewModel.requiredAspectRatio
                .onEach {
                    // Converts each required ratio into the SDK AspectRatio from its width and
                    // height before passing the whole list.
                    binding.documentScannerView.viewController.setRequiredAspectRatios(it.map {
                        AspectRatio(
                            it.width,
                            it.height
                        )
                    })
                }
                .launchIn(lifecycleScope)
            // Update number of snapped pages
            viewModel.snappedPagesCount
                .onEach {
                    updateSaveBtn(it)
                }
                .launchIn(lifecycleScope)
            // Autosnap sensitivity
            viewModel.autosnapSensitivity.onEach {
                // A null sensitivity leaves the scanner's current setting unchanged.
                if (it != null) {
                    binding.documentScannerView.viewController.setAutoSnappingSensitivity(it)
                }
            }.launchIn(lifecycleScope)
            // Ignore bad aspect ratio
            viewModel.ignoreBadAspectRatio.onEach {
                binding.documentScannerView.viewController.setIgnoreBadAspectRatio(it)
            }.launchIn(lifecycleScope)
            // Snap event
            viewModel.snapEvent.onEach {
                // Programmatic snaps are honored only after onCameraOpen has installed the shutter
                // listener, which happens 1000 ms after the camera opened.
                if (binding.shutterBtn.hasOnClickListeners()) {
                    makeSnap()
                }
            }.launchIn(lifecycleScope)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSaveBtn(count: Int) {
        // Example: with pageText empty and count 2, the text comes from the snapped_pages_count
        // plural for quantity 2.
        if (pageText == "") {
            binding.saveBtn.text = resources.getQuantityString(
                R.plurals.snapped_pages_count, count, count)
        } else {
            binding.saveBtn.text = String.format(pageText, count)
        }
        if (pageTextContentDescription.isEmpty()) {
            binding.saveBtn.contentDescription = null
        } else {
            binding.saveBtn.contentDescription = String.format(pageTextContentDescription, count)
        }
        // Count 0 or a negative count hides the button, so there is nothing to save.
        binding.saveBtn.visibility = if (count <= 0) View.GONE else View.VISIBLE
    }

    private fun manualSnapGuidanceStatusOk(
        autoSnapping: Boolean,
        forceUserGuidance: Boolean,
        detectionStatus: DetectionStatus?
    ): Boolean {
        // Example: autoSnapping=false, forceUserGuidance=true and status OK_BUT_BAD_ASPECT_RATIO
        // with ignoreBadAspectRatio true returns true; with auto snapping on it returns false, so
        // the hint still shows.
        return !autoSnapping
            && forceUserGuidance
            && (detectionStatus == DetectionStatus.OK
                    || (detectionStatus == DetectionStatus.OK_BUT_BAD_ASPECT_RATIO && viewModel.ignoreBadAspectRatio.value)
            )
    }

    private fun manualSnapNoGuidance(forceUserGuidance: Boolean, autoSnapping: Boolean) =
        !forceUserGuidance && !autoSnapping

    /**
     * Switches/configures GUI elements/states for current viewState mode: autoSnapping / forceUserGuidance
     */
    private suspend fun updateCameraMode(viewState: CameraViewState) {
        // All interactive controls are disabled for the whole processing phase and enabled
        // together again when it ends.
        binding.progressView.visibility =
            if (viewState.pictureProcessing) View.VISIBLE else View.GONE
        binding.flashBtn.isEnabled = !viewState.pictureProcessing
        binding.autoSnapBtn.isEnabled = !viewState.pictureProcessing
        binding.multiPageBtn.isEnabled = !viewState.pictureProcessing
        binding.shutterBtn.isEnabled = !viewState.pictureProcessing
        binding.saveBtn.isEnabled = !viewState.pictureProcessing
        // While processing, frame analysis and auto snapping stop and the shutter slides out;
        // nothing restores them until an update arrives with pictureProcessing false.
        if (viewState.pictureProcessing) {
            // Hide everything except progress bar
            binding.documentScannerView.viewController.setFrameProcessingEnabled(false)
            binding.documentScannerView.viewController.setAutoSnappingEnabled(false)
            binding.fadeAnimationView.startProgressAnimation()
            // hide the camera_polygon_view whilst processing and hide any hints
            binding.documentScannerView.polygonConfiguration.isPolygonViewVisible = false
            // remove the hint when taking a picture
            binding.hint.visibility = View.GONE
            // hide the shutter button
            TransitionManager.beginDelayedTransition(
                binding.cameraRootLayout,
                Slide()
            )
            binding.shutterBtn.visibility = View.GONE
        } else {
            // Restores the modes through updateAutoSnappingState, which decides frame processing
            // and auto snapping from the two flags.
            binding.fadeAnimationView.stopProgressAnimation()
            updateAutoSnappingState(viewState.autoSnapping, viewState.forceUserGuidance)
            // Reads multiPage.value directly rather than viewState.multiPage; both come from the
            // same flow.
            binding.multiPageBtn.setChecked(viewModel.multiPage.value)
            binding.cameraTopToolbar.visibility = View.VISIBLE
            binding.documentScannerView.viewController.continuousFocus()
            binding.documentScannerView.viewController.startPreview()

            // shutterButtonHidden is read as a plain property, so changing it takes effect only on
            // the next state update.
            if (!viewModel.shutterButtonHidden) {
                TransitionManager.beginDelayedTransition(
                    binding.cameraRootLayout,
                    Slide()
                )
                binding.shutterBtn.visibility = View.VISIBLE
            }
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Ignored while the camera is not open; onCameraOpen applies the current flash value
        // directly instead.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.documentScannerView.viewController.useFlash(flash)
        }
    }

    private fun updateMultiPageState(multiPage: Boolean) {
        // Like the flash, the checked state is only synced while the camera is reported open.
        if (viewModel.cameraOpened.value) {
            binding.multiPageBtn.isChecked = multiPage
        }
    }

    /**
     * Switch ON/OFF auto snapping state and reconfigure UI elements states
     * */
    private suspend fun updateAutoSnappingState(autoSnap: Boolean, forceUserGuidance: Boolean) {
        binding.autoSnapBtn.isChecked = autoSnap

        // show polygon only for auto snapping or forced guidance
        binding.documentScannerView.polygonConfiguration.isPolygonViewVisible =
            autoSnap || forceUserGuidance

        // auto snapping progress only for auto snapping
        binding.documentScannerView.polygonConfiguration.isPolygonAutoSnapProgressEnabled =
            autoSnap

        // enable/disable frame processing for auto snapping and forced guidance
        binding.documentScannerView.viewController.setFrameProcessingEnabled(autoSnap || forceUserGuidance)

        // Auto snapping is enabled 1 s after this call and only if the toggle is still checked
        // then, so turning it off within that second keeps it off.
        if (autoSnap) {
            // show button Auto for auto snapping
            binding.shutterBtn.showAutoButton()
            // Without a lifecycle owner this coroutine is never launched, and auto snapping stays
            // disabled.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // enable auto snapping after a short delay
                delay(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS))
                binding.documentScannerView.viewController.setAutoSnappingEnabled(binding.autoSnapBtn.isChecked)
            }
        } else {
            binding.shutterBtn.showManualButton()
            // disable auto snapping
            binding.documentScannerView.viewController.setAutoSnappingEnabled(false)
        }
    }

    /**
     * The placeholder covers the camera view only while the permission is missing.
     */
    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    // region ICameraView

    override fun attachViewModel(viewModel: ICameraView.ViewModel) {
        // Assigned before setContourDetector and subscribeViews, since the callbacks and
        // collectors they set up read it.
        this.viewModel = viewModel
        setContourDetector(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        // Assigned first because the permission button's listener and the flow both depend on it.
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    // endregion

    /**
     * Initializes DocumentScannerView
     */
    fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // Passes the UI settings on to the scanner view's camera setup.
        binding.documentScannerView.initCamera(cameraUiSettings)
    }

    // endregion

    // region ====================================== Overrides =======================================

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes the camera whenever the view leaves the window; the flow collectors are tied to
        // the lifecycle owner, not to window attachment.
        binding.documentScannerView.viewController.closeCamera()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        // These setters write straight to the scanner's camera configuration, the same object
        // onCameraOpen uses for shutter sound.
        binding.documentScannerView.cameraConfiguration.cameraModule = cameraModule
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        binding.documentScannerView.cameraConfiguration.setCameraOrientationMode(cameraOrientationMode)
    }

    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.documentScannerView.cameraConfiguration.setCameraPreviewMode(cameraPreviewMode)
    }

    companion object {

        /**
         * Period before disappearing user guidance hint
         */
        private const val HINT_DELAY_MS = 5000L

        /**
         * Delay after the camera opened before the Shutter button starts handling clicks.
         */
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
    }

}
