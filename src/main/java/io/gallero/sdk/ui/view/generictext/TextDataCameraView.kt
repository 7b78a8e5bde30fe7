/*
 * A camera view that scans text one step at a time. It inflates the camera preview, finder
 * overlay, word-box preview and permission placeholder, and sends button taps to the two view
 * models. attachViewModel connects the view model's recognizer to a frame handler and subscribes
 * to flows that open or pause the camera, switch the flash, stop frames and reconfigure the
 * recognizer and finder for each step. Results come back through handle, gated by the shake pause
 * controller, then go to the view model and are drawn as word boxes.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Context
import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.generictext.GenericTextRecognizerFrameHandler
import io.gallero.sdk.generictext.TextFilterStrategy
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkGenericTextCameraViewBinding
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkGenericTextDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.interactor.ShakePauseController

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TextDataCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), ITextDataCameraView,
    GenericTextRecognizerFrameHandler.ResultHandler {

    /**
     * Gates results in handle through check(). Its delayAfterMove is set for each step, and it is
     * resumed and paused as the view is attached to and detached from the window.
     */
    private val pauseController = ShakePauseController(context)
    /**
     * The lateinit fields below are set only by attachViewModel and attachPermissionViewModel.
     * Reading one before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ITextDataCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var genericTextRecognizer: GenericTextRecognizer
    private lateinit var frameHandler: GenericTextRecognizerFrameHandler

    internal var binding: GalleroSdkGenericTextCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    internal var descriptionBinding: GalleroSdkGenericTextDescriptionViewBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = GalleroSdkGenericTextCameraViewBinding.inflate(layoutInflater, this, true)
        permissionBinding = binding.cameraPermissionView
        // Bound to the same root, so the description views are found inside the camera layout
        // inflated just above.
        descriptionBinding = GalleroSdkGenericTextDescriptionViewBinding.bind(binding.root)
        // These listeners read lateinit view models only when tapped, so a tap before the matching
        // attach call throws.
        binding.cancelView.setOnClickListener {
            viewModel.onCancelClicked()
        }
        binding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }
        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }
        binding.galleroCameraView.setPhysicalZoom(DEFAULT_ZOOM_LEVEL)
        val finderOverlay = binding.finderOverlay
        // The finder height is given in dp and converted to pixels, then truncated by toInt. For
        // example, 40 dp at density 2.0 gives 80 px.
        finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_FINDER_HEIGHT,
                resources.displayMetrics
            ).toInt()
        )
        finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_ASPECT_RATIO))
        // INVISIBLE rather than GONE keeps the button's layout space on devices without a flash.
        binding.flashBtn.visibility =
            if (!context.packageManager.hasSystemFeature(FEATURE_CAMERA_FLASH)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        val topToolbar = binding.cameraTopToolbar
        finderOverlay.setViewAsTopSafeArea(topToolbar)
    }

    /**
     * Runs from the open callback set in initCameraView. It reads viewModel.flash, so
     * attachViewModel must already have run.
     */
    private fun doOnCameraOpened() {
        binding.galleroCameraView.setShutterSound(false)
        binding.galleroCameraView.continuousFocus()
        updateFlashState(viewModel.flash.value)
        // Copies each preview frame's width, height and orientation onto the word-box preview,
        // which later draws the boxes passed in handle.
        binding.galleroCameraView.addFrameHandler(object : FrameHandler() {
            override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
                binding.wordboxPreview.apply {
                    setFrameWidth(previewFrame.width)
                    setFrameHeight(previewFrame.height)
                    setFrameOrientation(previewFrame.frameOrientation)
                }
                return false
            }
        })
    }

    private fun setGenericTextRecognizer(genericTextRecognizer: GenericTextRecognizer) {
        this.genericTextRecognizer = genericTextRecognizer
        // Registering this view as a result handler is what makes the frame handler call handle
        // with recognition results.
        frameHandler = GenericTextRecognizerFrameHandler.attach(binding.galleroCameraView, genericTextRecognizer)
        frameHandler.addResultHandler(this)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // If no lifecycle owner is found, for example before the view is in a hierarchy, nothing
        // is subscribed and the placeholder never updates. Collection is tied to the owner's
        // lifecycleScope.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            val lifecycleScope = lifecycleOwner.lifecycleScope
            viewModel.cameraPermissionGranted.onEach { granted ->
                updateCameraPermissionView(granted)
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * The stopNewFrames collector uses frameHandler, so setGenericTextRecognizer must run first,
     * as attachViewModel does.
     */
    private fun subscribeViews(cameraViewModel: ITextDataCameraView.ViewModel) {
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            val lifecycleScope = lifecycleOwner.lifecycleScope
            cameraViewModel.cameraOpened.onEach { cameraOpened ->
                if (cameraOpened) {
                    binding.galleroCameraView.onResume()
                } else {
                    binding.galleroCameraView.onPause()
                }
            }.launchIn(lifecycleScope)
            cameraViewModel.flash.onEach { flashOn ->
                updateFlashState(flashOn)
            }.launchIn(lifecycleScope)
            cameraViewModel.stopNewFrames.onEach { stopNewFrames ->
                frameHandler.setEnabled(!stopNewFrames)
            }.launchIn(lifecycleScope)
            cameraViewModel.currentStep.onEach { step ->
                configureScannerForStep(step)
            }.launchIn(lifecycleScope)
        }
    }

    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    /**
     * Flash changes are ignored while the camera is closed. doOnCameraOpened applies the current
     * value once the camera opens.
     */
    private fun updateFlashState(flashOn: Boolean) {
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flashOn
            binding.galleroCameraView.useFlash(flashOn)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(this.permissionViewModel)
    }

    /**
     * The order matters: the recognizer and frame handler are created before subscribeViews starts
     * collectors that use them.
     */
    override fun attachViewModel(viewModel: ITextDataCameraView.ViewModel) {
        this.viewModel = viewModel
        setGenericTextRecognizer(this.viewModel.scanner)
        subscribeViews(this.viewModel)
    }

    /**
     * Applies one step's pattern, cleaner, allowed symbols and filter strategy to the recognizer,
     * then sets the shake delay, guidance text, zoom, finder height and aspect ratio.
     */
    fun configureScannerForStep(step: TextDataScannerStep) {
        genericTextRecognizer.apply {
            matchSubstringForPattern = step.shouldMatchSubstring
            setValidator(step.pattern, step.validationCallback)
            setCleaner(step.cleanRecognitionResultCallback)
            setAllowedSymbols(step.allowedSymbols)
            setTextFilterStrategy(step.textFilterStrategy)
        }
        // A value of -1 selects a default delay: 0 for Document and 1000 ms for any other
        // strategy. For example, LicensePlateML with -1 gets 1000. Any other value is used as
        // given.
        pauseController.delayAfterMove = if (step.significantShakeDelay == -1L) {
            if (step.textFilterStrategy == TextFilterStrategy.Document) {
                // No delay for document scanning
                0L
            } else DEFAULT_SHAKE_DELAY_LICENSE_PLATE_LCD
        } else step.significantShakeDelay
        descriptionBinding.finderDescription.setText(step.guidanceText)
        val finderOverlay = binding.finderOverlay
        finderOverlay.setZoomLevel(step.preferredZoom)
        finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (step.unzoomedFinderHeight == -1f) {
                    // When the height is -1f, the license plate and LCD dot-matrix strategies get
                    // 70 dp and the others get 40 dp. An explicit height is still read as dp.
                    when(step.textFilterStrategy) {
                        TextFilterStrategy.LicensePlateML -> DEFAULT_FINDER_LCD_HEIGHT
                        TextFilterStrategy.LicensePlateClassic -> DEFAULT_FINDER_LCD_HEIGHT
                        TextFilterStrategy.LcdDotMatrixDisplay -> DEFAULT_FINDER_LCD_HEIGHT
                        else -> DEFAULT_FINDER_HEIGHT
                    }
                } else {
                    step.unzoomedFinderHeight
                },
                resources.displayMetrics
            ).toInt()
        )
        // Replaces the 4:1 default set in init with the step's own ratio.
        finderOverlay.setRequiredAspectRatios(listOf(step.aspectRatio))
    }

    /**
     * Results are dropped while pauseController.check() returns false. When validation succeeds,
     * the frame handler is disabled. It stays off until something re-enables it, such as a
     * stopNewFrames value of false.
     */
    override fun handle(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>): Boolean {
        if (pauseController.check()) {
            viewModel.genericTextScanned(result)
            if (result is FrameHandlerResult.Success) {
                if (result.value.validationSuccessful) {
                    frameHandler.setEnabled(false)
                }
                // post queues the word-box update on the view's UI thread.
                post {
                    binding.wordboxPreview.updateCharacters(result.value.wordBoxes)
                }
            }
        }
        return false
    }

    /**
     * Must be called for doOnCameraOpened to ever run. It chooses CameraX or the CWAC camera from
     * the settings and fills the preview.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        with(binding.galleroCameraView) {
            cameraType = (if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA)
            setPreviewMode(CameraPreviewMode.FILL_IN)
            setCameraOpenCallback {
                doOnCameraOpened()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
    }

    /**
     * Pauses the camera and shake controller before the superclass detaches, so a removed view
     * releases the camera even if the cameraOpened flow never emits false.
     */
    override fun onDetachedFromWindow() {
        binding.galleroCameraView.onPause()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Modes other than PORTRAIT and LANDSCAPE leave the orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> Unit
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    companion object {
        /**
         * The 4:1 ratio, 40 dp height and 1.4 zoom apply until the first step arrives through
         * currentStep.
         */
        private val DEFAULT_ASPECT_RATIO = AspectRatio(4.0, 1.0)
        private const val DEFAULT_SHAKE_DELAY_LICENSE_PLATE_LCD = 1000L
        private const val DEFAULT_FINDER_HEIGHT = 40f
        private const val DEFAULT_FINDER_LCD_HEIGHT = 70f
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
    }
}
