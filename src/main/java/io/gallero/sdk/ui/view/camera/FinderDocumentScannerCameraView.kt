/*
 * Shows a document-scanning camera preview with a finder overlay, shutter, flash and cancel
 * buttons, plus a hint label that coaches the user while framing a page. The layout is built in
 * init, but nothing reacts until attachViewModel and attachPermissionViewModel store their view
 * models and subscribe to their flows in the view tree's lifecycle scope. Contour-detector frame
 * results are pushed into the view model's detection status. That status comes back, combined with
 * the auto-snap and guidance flags, into showUserGuidance, which picks the hint text. A second
 * combination of flags drives updateCameraMode, which toggles frame processing, auto-snapping, the
 * overlays and the shutter, while pictures taken are handed back through pageSnapped.
 */
package io.gallero.sdk.ui.view.camera

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.docdetection.ui.IDocumentScannerViewCallback
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Public hint texts and the enable flags are plain properties read at runtime; polygonViewEnabled
 * and finderViewEnabled are also read once in init, where they still hold their initial values,
 * and again on every updateAutoSnappingState call.
 */
class FinderDocumentScannerCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ICameraView {

    companion object {
        /**
         * Time a shown hint stays visible before hideHintRunnable hides it and clears
         * previousDetectionStatus, so the same status can be announced again afterwards.
         */
        private const val HINT_DELAY_MS = 5000L //5sec
        /**
         * Wait after the camera opens before the shutter gets its click listener; snapEvent checks
         * for that listener, so programmatic snaps are held back for the same 1000 ms.
         */
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
    }

    /**
     * Bound to the looper of the thread that builds the view; it only carries the hint timeout,
     * and all its pending callbacks are cleared before each new hint.
     */
    private val hintHandler = Handler()
    lateinit var binding: GalleroSdkFinderViewBinding
    lateinit var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    private lateinit var viewModel: ICameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * Last status a hint was shown for; showUserGuidance returns early when a new status equals
     * it, so identical consecutive frames neither restart the timeout nor re-announce the text.
     */
    private var previousDetectionStatus: DetectionStatus? = null
    var polygonViewEnabled = false
    /**
     * A Kotlin lambda rather than a Runnable, so displayHint wraps it in a new lambda when
     * posting; it hides the label but, unlike hideHint, leaves its text in place.
     */
    private val hideHintRunnable = {
        binding.hint.visibility = View.GONE
        previousDetectionStatus = null
    }

    /**
     * Custom hint texts; while a value is left as "", showUserGuidance falls back to the matching
     * theme attribute instead.
     */
    var hintTooDark = ""
    var hintTooNoisy = ""
    var hintOffCenter = ""
    var hintNothingDetected = ""
    var hintBadAspectRatio = ""
    var hintBadAngles = ""
    var hintTooSmall = ""
    var hintDontMove = ""
    var finderViewEnabled = true
    /**
     * Chooses whether the detector must match the finder's aspect ratios or accept any; the list
     * itself comes from viewModel.requiredAspectRatio.
     */
    var lockDocumentAspectRatioToFinder = true
        set(value) {
            // Before attachViewModel the value is only stored, and the requiredAspectRatio
            // subscription applies it on its next emission.
            if (this::viewModel.isInitialized) {
                if (value) {
                    binding.documentScannerView.viewController.setRequiredAspectRatios(viewModel.requiredAspectRatio.value)
                } else {
                    binding.documentScannerView.viewController.setRequiredAspectRatios(emptyList())
                }
            }
            field = value
        }

    init {
        // Inflated straight into this FrameLayout, so every child view is reached through binding.
        binding = GalleroSdkFinderViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView

        val finderViewController = binding.documentScannerView.finderViewController
        val container = binding.cameraTopToolbar
        setViewAsTopSafeArea(finderViewController, container)

        binding.run {
            // These listeners read lateinit view models, so a click before attachViewModel or
            // attachPermissionViewModel throws UninitializedPropertyAccessException.
            cancel.setOnClickListener {
                viewModel.onCancelClicked()
            }

            flashBtn.setOnClickListener {
                viewModel.onFlashClicked()
            }

            permissionBinding.enableCameraBtn.setOnClickListener {
                permissionViewModel.onActivateCameraPermission()
            }

            binding.run {
                // The flash button is hidden entirely on devices that do not report the camera
                // flash feature.
                flashBtn.visibility =
                    if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.GONE
            }
        }

        binding.documentScannerView.polygonConfiguration.setPolygonViewVisible(
            polygonViewEnabled
        )

        binding.documentScannerView.finderViewController.setFinderEnabled(
            finderViewEnabled
        )

        // Move hint into finder overlay.
        if (finderViewEnabled) {
            // Layout params are captured before the hint is detached so it keeps the same
            // constraints inside the new placeholder.
            val layoutParams = binding.hint.layoutParams
            val hintOverlay = binding.hint
            // Remove it from the original position
            binding.root.removeView(hintOverlay);
            // Finder overlay controller
            val overlay = binding.documentScannerView.finderViewController
            val finderPlaceholder = ConstraintLayout(context)
            // Attach the hint to overlay
            finderPlaceholder.addView(hintOverlay, layoutParams)
            // The hint now lives in the finder overlay, so it is drawn relative to the finder
            // rather than to the root layout.
            overlay.addFinderPlaceholder(finderPlaceholder)
        }
    }

    /**
     * The caller must set the hint text first: this makes the label visible, reads that text to
     * accessibility services and schedules the hide after HINT_DELAY_MS.
     */
    private fun displayHint(result: DetectionStatus?) {
        binding.hint.visibility = View.VISIBLE
        binding.hint.let { hintView ->
            hintView.announceForAccessibility(hintView.text)
        }
        hintHandler.postDelayed({ hideHintRunnable() }, HINT_DELAY_MS)
    }

    /**
     * Clearing the text as well as hiding it means a later announcement cannot repeat a stale
     * message.
     */
    private fun hideHint() {
        binding.hint.text = ""
        binding.hint.visibility = View.GONE
    }

    private fun makeSnap() {
        // Disabled at once to block double taps; updateCameraMode enables it again whenever
        // pictureProcessing turns false.
        binding.shutterBtn.isEnabled = false
        binding.documentScannerView.viewController.takePicture(false)
    }

    private fun setContourDetector(contourDetector: ContourDetector) {
        // The frame handler maps Success to updateDetectionStatus and Failure to onLicenseInvalid,
        // ignores any other result, and returns false for every frame.
        binding.documentScannerView.initDetectionBehavior(contourDetector, { result ->
            if (result is FrameHandlerResult.Success) {
                val status = result.value.detectionStatus
                viewModel.updateDetectionStatus(status)
            } else {
                if (result is FrameHandlerResult.Failure) {
                    viewModel.onLicenseInvalid()
                }
            }
            false
        }, object : IDocumentScannerViewCallback {
            override fun onCameraOpen() {
                binding.documentScannerView.cameraConfiguration.setShutterSound(viewModel.shutterSoundEnabled.value)
                updateFlashState(viewModel.flash.value)
                viewModel.onCameraOpened()
                // The shutter listener is attached only after the delay, which is also what lets
                // snapEvent start triggering snaps.
                binding.documentScannerView.postDelayed({ binding.shutterBtn.setOnClickListener { makeSnap() } }, TAKE_PICTURE_BTN_DELAY_MILLIS)
            }

            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@FinderDocumentScannerCameraView.onPictureTaken(image, captureInfo)
            }
        })
    }

    /**
     * Decides the hint for one detection status. Trace: autoSnapping false with forceUserGuidance
     * true and status OK hides the hint; both flags false hides it whatever the status; otherwise
     * a status equal to the previous one changes nothing, and a new one sets the text, records the
     * status and shows it.
     */
    private fun showUserGuidance(
        detectionStatus: DetectionStatus?,
        autoSnapping: Boolean,
        forceUserGuidance: Boolean
    ) {
        if (manualSnapGuidanceStatusOk(autoSnapping, forceUserGuidance, detectionStatus)) {
            hideHint()
            previousDetectionStatus = null
            return
        } else if (manualSnapNoGuidance(forceUserGuidance, autoSnapping)) {
            hideHint()
            previousDetectionStatus = null
            return
        }
        if (previousDetectionStatus == detectionStatus) {
            return
        }
        // Pending hides are cancelled so the new hint gets the full five seconds instead of the
        // remainder of the old timer.
        hintHandler.removeCallbacksAndMessages(null)
        when (detectionStatus) {
            DetectionStatus.OK -> {
                if (hintDontMove == "") {
                    // Each branch reads a string resource id from the current theme attribute,
                    // with 0 returned when the theme lacks it, and recycles the TypedArray in
                    // finally whether setText succeeds or throws.
                    val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.dont_move_hint))
                    try {
                        binding.hint.setText(att.getResourceId(0, 0))
                    } finally {
                        att.recycle()
                    }
                } else {
                    binding.hint.text = hintDontMove
                }
            }
            DetectionStatus.OK_BUT_TOO_SMALL -> {
                if (hintTooSmall == ""){
                    val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.too_small_hint))
                    try {
                        binding.hint.setText(att.getResourceId(0, 0))
                    } finally {
                        att.recycle()
                    }
                }else{
                    binding.hint.text = hintTooSmall
                }
            }
            DetectionStatus.OK_BUT_BAD_ANGLES -> {
                if (hintBadAngles == ""){
                    val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.bad_angles_hint))
                    try {
                        binding.hint.setText(att.getResourceId(0, 0))
                    } finally {
                        att.recycle()
                    }
                }else{
                    binding.hint.text = hintBadAngles
                }
            }
            DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> {
                // With ignoreBadAspectRatio set, a wrong aspect ratio is treated like OK and gets
                // the "don't move" text, matching manualSnapGuidanceStatusOk.
                if (viewModel.ignoreBadAspectRatio.value) {
                    if (hintDontMove == "") {
                        val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.dont_move_hint))
                        try {
                            binding.hint.setText(att.getResourceId(0, 0))
                        } finally {
                            att.recycle()
                        }
                    } else {
                        binding.hint.text = hintDontMove
                    }
                } else {
                    if (hintBadAspectRatio == "") {
                        val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.bad_aspect_ratio_hint))
                        try {
                            binding.hint.setText(att.getResourceId(0, 0))
                        } finally {
                            att.recycle()
                        }
                    }else{
                        binding.hint.text = hintBadAspectRatio
                    }
                }
            }
            DetectionStatus.ERROR_NOTHING_DETECTED -> {
                if (hintNothingDetected == ""){
                    val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.nothing_detected_hint))
                    try {
                        binding.hint.setText(att.getResourceId(0, 0))
                    } finally {
                        att.recycle()
                    }
                }else{
                    binding.hint.text = hintNothingDetected
                }
            }
            DetectionStatus.ERROR_TOO_NOISY -> {
                if (hintTooNoisy == ""){
                    val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.too_noisy_hint))
                    try {
                        binding.hint.setText(att.getResourceId(0, 0))
                    } finally {
                        att.recycle()
                    }
                }else{
                    binding.hint.text = hintTooNoisy
                }
            }
            DetectionStatus.OK_OFF_CENTER -> {
                if (hintOffCenter == ""){
                    val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.off_center_hint))
                    try {
                        binding.hint.setText(att.getResourceId(0, 0))
                    } finally {
                        att.recycle()
                    }
                } else{
                    binding.hint.text = hintOffCenter
                }
            }
            DetectionStatus.ERROR_TOO_DARK -> {
                if (hintTooDark == ""){
                    val att = context.obtainStyledAttributes(intArrayOf(io.gallero.sdk.ui.docdetector.R.attr.too_dark_hint))
                    try {
                        binding.hint.setText(att.getResourceId(0, 0))
                    } finally {
                        att.recycle()
                    }
                }else{
                    binding.hint.text = hintTooDark
                }
            }
            else -> {
                hideHint()
                previousDetectionStatus = null
                return
            }
        }
        previousDetectionStatus = detectionStatus
        // The status is recorded before displaying, so the deduplication check sees it on the next
        // call.
        displayHint(detectionStatus)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // Without a lifecycle owner on the view tree, the safe-call chain skips the subscription
        // and the permission placeholder is never updated.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.run {
                cameraPermissionGranted
                    .onEach { updateCameraPermissionView(it) }
                    .launchIn(scope)
            }
        }
    }

    private fun subscribeViews(viewModel: ICameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.run {
                // The preview is resumed or paused to follow the view model's opened state rather
                // than the view's own lifecycle.
                cameraOpened
                    .onEach {
                        if (it) {
                            // on resume
                            binding.documentScannerView.viewController.onResume()
                        } else {
                            // on pause
                            binding.documentScannerView.viewController.onPause()
                        }
                    }
                    .launchIn(scope)

                stopNewFrames
                    .onEach {
                        // The flag is inverted: true stops frame processing.
                        binding.documentScannerView.viewController.setFrameProcessingEnabled(!it)
                    }
                    .launchIn(scope)

                flash.onEach { updateFlashState(it) }.launchIn(scope)

                requiredAspectRatio
                    .onEach {
                        // The finder always shows the required ratios; the detector enforces them
                        // only while lockDocumentAspectRatioToFinder is true, and otherwise gets
                        // an empty list.
                        binding.documentScannerView.finderViewController.setRequiredAspectRatios(it)
                        if (lockDocumentAspectRatioToFinder) {
                            binding.documentScannerView.viewController.setRequiredAspectRatios(it)
                        } else {
                            binding.documentScannerView.viewController.setRequiredAspectRatios(emptyList())
                        }
                    }
                    .launchIn(scope)

                // combine emits only after each of the four flows has produced a value, then again
                // whenever any one of them changes.
                val cameraViewStates = combine(
                    autoSnapping,
                    forceUserGuidance,
                    pictureProcessing,
                    multiPage,
                    ::CameraViewState
                )
                cameraViewStates.onEach { updateCameraMode(it) }.launchIn(scope)

                // The transform posts to the hint view so showUserGuidance runs on the UI thread
                // after pending layout; the Boolean that post returns is the flow's value and is
                // not used.
                val hintCombine = combine(autoSnapping, forceUserGuidance, detectionStatus) { autoSnapping, forceUserGuidance, status ->
                    binding.hint.post{
                        showUserGuidance(status, autoSnapping, forceUserGuidance)
                    }
                }
                hintCombine.launchIn(scope)

                autosnapSensitivity
                    .onEach {
                        // A null sensitivity is skipped, so the previous value stays in effect.
                        it?.run {
                            binding.documentScannerView.viewController.autoSnappingSensitivity = it
                        }
                    }
                    .launchIn(scope)

                ignoreBadAspectRatio
                    .onEach {
                        binding.documentScannerView.viewController.setIgnoreBadAspectRatio(it)
                    }
                    .launchIn(scope)

                snapEvent
                    .onEach {
                        // A snap request arriving before the delayed shutter listener is attached
                        // is dropped rather than queued.
                        if (binding.shutterBtn.hasOnClickListeners()) {
                            makeSnap()
                        }
                    }
                    .launchIn(scope)
            }
        }
    }

    private suspend fun updateAutoSnappingState(autoSnapping: Boolean, forceUserGuidance: Boolean) {
        // Example: polygonViewEnabled true, autoSnapping false, forceUserGuidance true shows the
        // polygon; with both flags false it is hidden even though polygonViewEnabled is true.
        binding.documentScannerView.polygonConfiguration.setPolygonViewVisible(polygonViewEnabled && (autoSnapping || forceUserGuidance))
        binding.documentScannerView.finderViewController.setFinderEnabled(finderViewEnabled)
        binding.documentScannerView.polygonConfiguration.setPolygonAutoSnapProgressEnabled(autoSnapping)
        binding.documentScannerView.finderViewController.setAutoSnapProgressEnabled(autoSnapping)

        // Frames must be analysed for either auto-snapping or manual guidance; with both off the
        // detector stops producing statuses.
        binding.documentScannerView.viewController.setFrameProcessingEnabled(autoSnapping || forceUserGuidance)
        if (autoSnapping) {
            binding.shutterBtn.showAutoButton()
            // Auto-snapping is switched on in a separate coroutine one second later, so this
            // suspend function does not wait for it.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // One second converted to 1000 ms.
                val delayAfterAutoSnappingEnablingMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
                // enable autosnapping after a short delay
                delay(delayAfterAutoSnappingEnablingMillis)
                binding.documentScannerView.viewController.setAutoSnappingEnabled(autoSnapping)
            }
        } else {
            binding.shutterBtn.showManualButton()
            binding.documentScannerView.viewController.setAutoSnappingEnabled(false)
        }
    }

    /**
     * Applies a combined view state: while a picture is processing, capture is frozen and the
     * controls are hidden; afterwards the auto-snap state, focus and preview are restored.
     */
    private suspend fun updateCameraMode(viewState: CameraViewState) {
        binding.progressView.visibility = if (viewState.pictureProcessing) View.VISIBLE else View.GONE
        binding.flashBtn.isEnabled = !viewState.pictureProcessing

        binding.shutterBtn.isEnabled = !viewState.pictureProcessing

        if (viewState.pictureProcessing) {
            binding.documentScannerView.viewController.run {
                // Frames and auto-snapping are stopped first so no new capture can start while the
                // current one is processed.
                setFrameProcessingEnabled(false)
                setAutoSnappingEnabled(false)
            }
            binding.fadeAnimationView.startProgressAnimation()

            binding.documentScannerView.polygonConfiguration.setPolygonViewVisible(false)
            binding.documentScannerView.polygonConfiguration.setPolygonAutoSnapProgressEnabled(false)
            binding.documentScannerView.finderViewController.setAutoSnapProgressEnabled(false)

            binding.hint.visibility = View.GONE
            // The delayed transition animates the shutter's change to GONE as a slide.
            TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
            binding.shutterBtn.visibility = View.GONE
        } else {
            binding.fadeAnimationView.stopProgressAnimation()
            // Restores the polygon, finder, frame processing and auto-snap settings that the
            // processing branch turned off.
            updateAutoSnappingState(viewState.autoSnapping, viewState.forceUserGuidance)

            binding.cameraTopToolbar.visibility = View.VISIBLE
            binding.documentScannerView.viewController.run {
                continuousFocus()
                startPreview()
            }

            // The shutter comes back only when the view model does not hide it; otherwise it stays
            // in its current visibility.
            if (!viewModel.shutterButtonHidden) {
                TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
                binding.shutterBtn.visibility = View.VISIBLE
            }
        }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Flash changes are ignored while the camera is closed; onCameraOpen applies the current
        // value when it opens.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.documentScannerView.viewController.useFlash(flash)
        }
    }

    /**
     * Must be called for the enable-camera button to work and for the permission placeholder to
     * follow cameraPermissionGranted.
     */
    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * The detector is wired before subscribing so frame results and status updates have a view
     * model to go to.
     */
    override fun attachViewModel(viewModel: ICameraView.ViewModel) {
        this.viewModel = viewModel
        setContourDetector(viewModel.scanner)

        subscribeViews(viewModel)
    }

    fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.documentScannerView.initCamera(cameraUiSettings)
    }

    /**
     * Closing the camera on detach frees it even if no pause event arrives.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.documentScannerView.viewController.closeCamera()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.documentScannerView.cameraConfiguration.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        binding.documentScannerView.cameraConfiguration.setCameraOrientationMode(cameraOrientationMode)
    }

    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.documentScannerView.cameraConfiguration.setCameraPreviewMode(cameraPreviewMode)
    }

    /**
     * Snapshot of the four flags combined in subscribeViews; as a data class it compares by value.
     */
    private data class CameraViewState(
        val autoSnapping: Boolean,
        val forceUserGuidance: Boolean,
        val pictureProcessing: Boolean,
        val multiPage: Boolean
    )

    /**
     * True only in manual mode with forced guidance and an acceptable status, e.g. autoSnapping
     * false, forceUserGuidance true, status OK_BUT_BAD_ASPECT_RATIO with ignoreBadAspectRatio
     * true.
     */
    private fun manualSnapGuidanceStatusOk(
        autoSnapping: Boolean,
        forceUserGuidance: Boolean,
        detectionStatus: DetectionStatus?
    ) =
        !autoSnapping &&
                forceUserGuidance &&
                (detectionStatus == DetectionStatus.OK || (detectionStatus == DetectionStatus.OK_BUT_BAD_ASPECT_RATIO && viewModel.ignoreBadAspectRatio.value))


    /**
     * With guidance off and auto-snapping off no hint is ever shown.
     */
    private fun manualSnapNoGuidance(
        forceUserGuidance: Boolean,
        autoSnapping: Boolean
    ) = (!forceUserGuidance && !autoSnapping)

    /**
     * The image bytes and capture info go unchanged to the view model, which owns the page from
     * here.
     */
    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        viewModel.pageSnapped(image, captureInfo)
    }
}
