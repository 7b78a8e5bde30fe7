/*
 * Turns detector frames into navigation events for the barcode camera and holds the detector's
 * settings. Most configuration properties read and write the scanner's config directly, while the
 * timing and selection options live in fields that barcodeScanned checks on every frame.
 * onCameraOpened records the open time and starts the auto-cancel timer. barcodeScanned drops
 * frames while stopNewFrames is set or the initial delay has not passed, pushes each non-empty
 * result to the session, and then selects the codes, ends the scan with or without an image, or
 * keeps scanning. For captured images the result waits in pendingResult until pageSnapped delivers
 * the picture.
 */
package io.gallero.sdk.ui.view.barcode

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.BarcodeFilter
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.barcode.entity.BarcodeDensity
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScannerAdditionalConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase
import io.gallero.sdk.util.log.LoggerProvider
import java.util.EnumSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * State of the barcode camera: it turns the detector's results into navigation events (a scan, an
 * automatic selection, a tapped code, the licence failure, the timeout), hands every accepted
 * result to the [BarcodeScanningSession] and keeps the detector's configuration.
 */
class BarcodeCameraViewModel(
    override val scanner: GalleroBarcodeDetector,
    private val barcodeScanningSession: BarcodeScanningSession,
    private val saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
    private val saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IBarcodeCameraView.ViewModel, Router by RouterImpl() {

    /**
     * Once true, frames and overlay taps are ignored. It is set on an auto-stopping success, on a
     * licence failure and on timeout, and nothing in this class sets it back to false.
     */
    override val stopNewFrames = MutableStateFlow(false)
    /**
     * Raised when a CAPTURED_IMAGE scan needs a picture. pageSnapped lowers it again.
     */
    override val autoSnapEnabled = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)
    override val barcodeFilter = MutableStateFlow<IBarcodeFilter>(BarcodeFilter())

    /**
     * Zero or less means onCameraOpened starts no timer.
     */
    private var autoCancelTimeoutSeconds = 0
    private var initialScanDelayMs = 0L
    /**
     * Passed unchanged into the navigation events. This class never waits on it itself.
     */
    private var delayAfterScanMs: Long? = null
    private var autoStopOnSuccess = true
    private var automaticSelectionEnabled = false
    private var barcodeImageGenerationType = BarcodeImageGenerationType.NONE
    /**
     * Uptime in milliseconds at the last onCameraOpened. While it is still zero, the delay check
     * compares against uptime since boot, so frames pass at once.
     */
    private var cameraOpenedAt = 0L
    private var timeoutJob: Job? = null
    /**
     * The result held between the scan that asked for a picture and pageSnapped. Null means no
     * picture is awaited.
     */
    private var pendingResult: BarcodeScanningResult? = null

    /**
     * A plain view of the flash flow, so setting it updates anyone collecting flash.
     */
    var flashEnabled: Boolean
        get() = flash.value
        set(value) {
            flash.value = value
        }

    /**
     * The config-backed properties keep no copy here. Every get reads the scanner's current config
     * and every set goes through modifyConfig.
     */
    override var acceptedDocumentFormats: List<BarcodeDocumentFormat>
        get() = scanner.getConfig().acceptedDocumentFormats
        set(value) = scanner.modifyConfig { setAcceptedDocumentFormats(value) }

    override var engineMode: EngineMode
        get() = scanner.getConfig().engineMode
        set(value) = scanner.modifyConfig { setEngineMode(value) }

    override var codeDensity: BarcodeDensity
        get() = scanner.getConfig().additionalConfig.codeDensity
        set(value) = modifyAdditional { codeDensity = value }

    override var stripCheckDigits: Boolean
        get() = scanner.getConfig().additionalConfig.stripCheckDigits
        set(value) = modifyAdditional { stripCheckDigits = value }

    override var lowPowerMode: Boolean
        get() = scanner.getConfig().additionalConfig.lowPowerMode
        set(value) = modifyAdditional { lowPowerMode = value }

    override var gs1DecodingEnabled: Boolean
        get() = scanner.getConfig().additionalConfig.gs1DecodingEnabled
        set(value) = modifyAdditional { gs1DecodingEnabled = value }

    override var minimumTextLength: Int
        get() = scanner.getConfig().additionalConfig.minimumTextLength
        set(value) = modifyAdditional { minimumTextLength = value }

    override var maximumTextLength: Int
        get() = scanner.getConfig().additionalConfig.maximumTextLength
        set(value) = modifyAdditional { maximumTextLength = value }

    override var msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm>
        get() = scanner.getConfig().additionalConfig.msiPlesseyChecksumAlgorithms
        set(value) = modifyAdditional { msiPlesseyChecksumAlgorithms = value }

    override var minimum1DQuietZoneSize: Int
        get() = scanner.getConfig().additionalConfig.minimum1DQuietZoneSize
        set(value) = modifyAdditional { minimum1DQuietZoneSize = value }

    /**
     * Wraps a change to the additional settings in a single modifyConfig call on the scanner.
     */
    private fun modifyAdditional(block: BarcodeScannerAdditionalConfigBuilder.() -> Unit) =
        scanner.modifyConfig { modifyAdditionalConfig(block) }

    /** An empty list means every format. */
    override fun setBarcodeFormatsFilter(barcodeFormats: List<BarcodeFormat>) {
        scanner.modifyConfig { setBarcodeFormats(barcodeFormats.ifEmpty { BarcodeFormat.ALL_FORMATS }) }
    }

    /**
     * Read only in onCameraOpened, so a new value takes effect at the next camera open.
     */
    override fun setAutoCancelTimeout(timeoutInSeconds: Int) {
        autoCancelTimeoutSeconds = timeoutInSeconds
    }

    /**
     * Read on every frame, so a new value applies at once, measured from the last camera open.
     */
    override fun setInitialScanDelayMs(ms: Long) {
        initialScanDelayMs = ms
    }

    override fun setDelayAfterScanMs(ms: Long) {
        delayAfterScanMs = ms
    }

    /**
     * Also decides whether overlay taps and automatic selections stop scanning, not only plain
     * scans.
     */
    override fun setAutoStopOnSuccess(enabled: Boolean) {
        autoStopOnSuccess = enabled
    }

    override fun setAutomaticSelectionEnabled(enabled: Boolean) {
        automaticSelectionEnabled = enabled
    }

    override fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) {
        this.barcodeFilter.value = barcodeFilter
    }

    /** VIDEO_FRAME has the detector keep the frame of each result; CAPTURED_IMAGE takes a picture after the scan. */
    fun setBarcodeImageGenerationType(barcodeImageGenerationType: BarcodeImageGenerationType) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
        // Keeps the detector's preview-frame saving in step with the chosen type: only VIDEO_FRAME
        // turns it on.
        scanner.modifyConfig { setSaveCameraPreviewFrame(barcodeImageGenerationType == BarcodeImageGenerationType.VIDEO_FRAME) }
    }

    /** The camera opened: detection may start after the initial delay, and the timeout runs. */
    override fun onCameraOpened() {
        // Uses uptime rather than wall-clock time, so changing the device clock does not affect
        // the delay check.
        cameraOpenedAt = SystemClock.uptimeMillis()
        // Any earlier timer is cancelled first, so reopening the camera restarts the timeout
        // instead of running two timers.
        timeoutJob?.cancel()
        if (autoCancelTimeoutSeconds > 0) {
            timeoutJob = viewModelScope.launch {
                // Example: a 30-second timeout waits 30 000 ms. Multiplying by a Long keeps large
                // values from overflowing Int.
                delay(autoCancelTimeoutSeconds * 1000L)
                // Frames are stopped before the event is sent, so no scan can slip in while the
                // screen handles the timeout.
                stopNewFrames.value = true
                navigate(BarcodeNavigationEvents.SnappingTimeOut)
            }
        }
    }

    fun pause() {
        // Only cancels the timer. The next onCameraOpened starts a fresh full timeout rather than
        // resuming the time that was left.
        timeoutJob?.cancel()
        cameraOpened.value = false
    }

    override fun barcodeScanned(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>) {
        // Checked first, so nothing is handled after scanning has stopped, not even a licence
        // failure.
        if (stopNewFrames.value) return
        when (result) {
            is FrameHandlerResult.Failure -> {
                // A licence failure stops frames for good, so it is reported only once; later
                // frames return at the top.
                stopNewFrames.value = true
                viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
            }
            is FrameHandlerResult.Success -> {
                // Example: with cameraOpenedAt 10 000 and initialScanDelayMs 500, frames before
                // uptime 10 500 are dropped without reaching the session.
                if (SystemClock.uptimeMillis() - cameraOpenedAt < initialScanDelayMs) return
                val items = result.value.barcodeItems
                // Frames with no codes are neither pushed to the session nor reported.
                if (items.isEmpty()) return
                // Every accepted result reaches the session before any branch runs, including the
                // case where neither option is set and scanning simply goes on.
                barcodeScanningSession.pushNewBarcodeScanningResult(result.value)
                when {
                    // Automatic selection takes priority over auto-stop. All items of the frame
                    // are sent as selected, and the timer is left running.
                    automaticSelectionEnabled -> {
                        if (autoStopOnSuccess) stopNewFrames.value = true
                        viewModelScope.launch {
                            navigate(BarcodeNavigationEvents.BarcodesSelected(items, true, delayAfterScanMs))
                        }
                    }
                    // With no automatic selection, auto-stop ends the scan on this result. With
                    // neither option set, nothing more happens for this frame.
                    autoStopOnSuccess -> {
                        stopNewFrames.value = true
                        // Cancelled so that a timeout cannot follow a successful scan.
                        timeoutJob?.cancel()
                        val previewFrame = result.value.previewFrame
                        // The result is parked and autoSnapEnabled is raised. The event is sent
                        // later, from pageSnapped.
                        if (barcodeImageGenerationType == BarcodeImageGenerationType.CAPTURED_IMAGE) {
                            pendingResult = result.value
                            autoSnapEnabled.value = true
                        } else if (barcodeImageGenerationType == BarcodeImageGenerationType.VIDEO_FRAME && previewFrame != null) {
                            scannedWithImage(result.value, saveBarcodePreviewFrameUseCase.savePreviewFrame(previewFrame)) {
                                BarcodeNavigationEvents.BarcodeScanned(result.value, barcodePreviewFramePath = it, delayAfterScanMs = delayAfterScanMs)
                            }
                        } else {
                            viewModelScope.launch {
                                navigate(BarcodeNavigationEvents.BarcodeScanned(result.value, delayAfterScanMs = delayAfterScanMs))
                            }
                        }
                    }
                }
            }
        }
    }

    /** The picture taken after a scan (CAPTURED_IMAGE) is saved and goes with the result. */
    override fun pageSnapped(image: ByteArray, imageOrientation: Int) {
        autoSnapEnabled.value = false
        // A snap with no parked result only lowers the flag.
        val result = pendingResult ?: return
        // Cleared before saving, so a second snap cannot send the same result twice.
        pendingResult = null
        scannedWithImage(result, saveBarcodeTakenPictureUseCase.saveTakenPicture(image, imageOrientation)) {
            BarcodeNavigationEvents.BarcodeScanned(result, barcodeImagePath = it, delayAfterScanMs = delayAfterScanMs)
        }
    }

    /** Ends the scan once [save] has written the result's image: with its path, or without one if saving fails. */
    private fun scannedWithImage(
        result: BarcodeScanningResult,
        save: Flow<String>,
        withPath: (String) -> BarcodeNavigationEvents.BarcodeScanned
    ) {
        // flowOn moves only the save onto the IO dispatcher; navigation runs in viewModelScope.
        // Each path the save emits sends its own event.
        save.flowOn(dispatchersProvider.io)
            .onEach { path -> navigate(withPath(path)) }
            .catch {
                LoggerProvider.getLogger().logException(it)
                navigate(BarcodeNavigationEvents.BarcodeScanned(result, delayAfterScanMs = delayAfterScanMs))
            }
            .launchIn(viewModelScope)
    }

    override fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem) {
        // A tap is ignored once scanning has stopped. Unlike a scan, it pushes nothing to the
        // session and leaves the timer running.
        if (stopNewFrames.value) return
        if (autoStopOnSuccess) stopNewFrames.value = true
        viewModelScope.launch {
            navigate(BarcodeNavigationEvents.BarcodesSelected(listOf(barcodeItem)))
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        // Cancelling leaves stopNewFrames and the timer as they are; the screen acts on the event.
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }
}
