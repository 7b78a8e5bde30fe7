/*
 * Turns camera captures into a finished page list for the document scanner. The camera view reads
 * the flows and reports snaps and clicks back. Each snap is saved and filtered on the io
 * dispatcher, then collected into snappedPages on the main scope. The private closing flag ends
 * the scan exactly once: after save, finish or cancel, later snaps and further attempts to end are
 * ignored. Saving finalises the draft pages and sends CloseSnapping, while cancelling deletes the
 * drafts and sends Cancel.
 */
package io.gallero.sdk.ui.view.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The document scanner's state: each snapped picture is saved as a draft page and filtered; a
 * single-page scan (or a full multi-page one) ends at once, save finalises the pages and hands
 * them on, cancel removes the drafts.
 */
class DocumentScannerCameraViewModel @Inject constructor(
    override val scanner: ContourDetector,
    private val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    private val filterDraftDocumentPageUseCase: FilterDraftDocumentPageUseCase,
    private val removeDraftPageUseCase: RemoveDraftPageUseCase,
    private val finalizePagesUseCase: FinalizePagesUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), ICameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val multiPage = MutableStateFlow(false)
    override val autoSnapping = MutableStateFlow(true)
    override val forceUserGuidance = MutableStateFlow(false)
    override val pictureProcessing = MutableStateFlow(false)
    override val detectionStatus = MutableStateFlow<DetectionStatus?>(null)
    override val snappedPagesCount = MutableStateFlow(0)
    override val autosnapSensitivity = MutableStateFlow<Float?>(null)
    override val ignoreBadAspectRatio = MutableStateFlow(false)
    override val shutterSoundEnabled = MutableStateFlow(true)
    override val requiredAspectRatio = MutableStateFlow<List<AspectRatio>>(emptyList())
    /**
     * The one spare slot lets tryEmit in onKeyEvent succeed without suspending while a subscriber
     * is busy; a request beyond that slot is dropped.
     */
    override val snapEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private var hideShutterButton = false
    /**
     * A plain field rather than a flow, so changing it later sends nothing to collectors.
     */
    override val shutterButtonHidden: Boolean get() = hideShutterButton

    /**
     * Renames the Java setter, whose generated name would clash with the explicit
     * setAutoSnappingEnabled below.
     */
    @set:JvmName("updateAutoSnappingEnabled")
    var autoSnappingEnabled: Boolean
        get() = autoSnapping.value
        set(value) { autoSnapping.value = value }

    var multiPageEnabled: Boolean
        get() = multiPage.value
        set(value) { multiPage.value = value }

    var autosnappingSensitivity: Float?
        get() = autosnapSensitivity.value
        set(value) { autosnapSensitivity.value = value }

    var acceptedAngleScore: Double = 75.0
    var acceptedSizeScore: Double = 80.0
    var imageFilterType: ImageFilterType = ImageFilterType.NONE
    var imageScale: Float = 1f
    var documentImageSizeLimit: PageStorageProcessor.Configuration.Size = PageStorageProcessor.Configuration.DEFAULT().documentImageSizeLimit

    /** Most pages of one scan (0: no limit). */
    var maxNumberOfPages: Int = 0

    /** Key that takes a picture like the shutter (null: none). */
    var hardwareButtonKeyCode: Int? = null

    /**
     * Read and written on the main dispatcher of viewModelScope; flowOn moves only the upstream
     * save and filter work to io.
     */
    private val snappedPages = mutableListOf<Page>()
    /**
     * Never reset, so one instance serves a single scan.
     */
    private var closing = false

    fun setAutoSnappingEnabled(enabled: Boolean) {
        autoSnappingEnabled = enabled
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun setShutterSoundEnabled(enabled: Boolean) {
        shutterSoundEnabled.value = enabled
    }

    fun setShutterButtonHidden(hidden: Boolean) {
        hideShutterButton = hidden
    }

    fun setRequiredAspectRatio(aspectRatios: List<AspectRatio>) {
        requiredAspectRatio.value = aspectRatios
    }

    override fun onCameraOpened() {
        stopNewFrames.value = false
    }

    override fun updateDetectionStatus(detectionStatus: DetectionStatus) {
        this.detectionStatus.value = detectionStatus
    }

    override fun onLicenseInvalid() {
        stopNewFrames.value = true
        viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        // Pictures taken after the scan began closing are dropped.
        if (closing) return
        // Stays true until the page is stored or fails, and meanwhile blocks the hardware key in
        // onKeyEvent.
        pictureProcessing.value = true
        viewModelScope.launch {
            // An empty list falls back to the aspect ratios of the default storage configuration.
            val aspectRatios = requiredAspectRatio.value.ifEmpty { PageStorageProcessor.Configuration.DEFAULT().requiredAspectRatios }
            // Save and filter run as one flow on io. flatMapConcat filters each saved page fully
            // before taking the next. A failure anywhere only clears pictureProcessing, so that
            // page is neither stored nor counted.
            saveTakenPictureUseCase.saveTakenPicture(
                image = image,
                captureInfo = captureInfo,
                imageScale = imageScale,
                requiredAspectRatios = aspectRatios,
                documentImageSizeLimit = documentImageSizeLimit
            )
                .flatMapConcat { page -> filterDraftDocumentPageUseCase.filterDraftPage(page, imageFilterType) }
                .flowOn(dispatchersProvider.io)
                .catch { pictureProcessing.value = false }
                .collect { page ->
                    snappedPages.add(page)
                    snappedPagesCount.value = snappedPages.size
                    pictureProcessing.value = false
                    // With maxNumberOfPages 3, the third page gives 3 in 1..3 and ends the scan; 0
                    // or a negative value never matches, so there is no limit.
                    val full = maxNumberOfPages in 1..snappedPages.size
                    // Single-page mode closes after the first stored page.
                    if (!multiPage.value || full) closeSnapping()
                }
        }
    }

    override fun onSavePagesClicked() {
        // With no pages yet, save does nothing.
        if (snappedPages.isNotEmpty()) closeSnapping()
    }

    /** Ends the scan with the pages snapped so far (the screen is force-closed keeping its result). */
    fun onFinishCurrentState() {
        // Unlike save, this closes even with no pages and hands an empty list to finalisation.
        closeSnapping()
    }

    override fun onCancelClicked() {
        // Ignored once closing, so a cancel during finalisation cannot remove pages that are being
        // handed on.
        if (closing) return
        closing = true
        viewModelScope.launch {
            // Copied and cleared before removal, so nothing else sees the pages being deleted.
            val drafts = snappedPages.toList()
            snappedPages.clear()
            if (drafts.isNotEmpty()) {
                // Removal errors are swallowed, so Cancel is always sent.
                removeDraftPageUseCase.removePages(drafts).flowOn(dispatchersProvider.io).catch { }.collect { }
            }
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onAutoSnappingClicked() {
        autoSnapping.value = !autoSnapping.value
    }

    override fun onMultiPageClicked() {
        multiPage.value = !multiPage.value
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /** The hardware snap key takes a picture while the camera is open; true when consumed. */
    fun onKeyEvent(keyCode: Int): Boolean {
        // A null key code never equals an Int, so with none set no key is consumed. While the
        // camera is closed or a page is still processing, the event goes back to the caller.
        if (keyCode != hardwareButtonKeyCode || !cameraOpened.value || pictureProcessing.value) return false
        snapEvent.tryEmit(Unit)
        return true
    }

    /** The screen went to the background: the shown detection no longer holds. */
    fun pause() {
        detectionStatus.value = null
    }

    private fun closeSnapping() {
        if (closing) return
        closing = true
        // Stops new frames at once, before finalisation finishes.
        stopNewFrames.value = true
        // The navigation event carries the current flash, multi-page and auto-snapping states next
        // to the finalised pages.
        viewModelScope.launch {
            // Copied here, so the finalised list is fixed when closing starts.
            val drafts = snappedPages.toList()
            finalizePagesUseCase.finalizePages(drafts)
                .flowOn(dispatchersProvider.io)
                .collect { pages ->
                    navigate(
                        DocumentScannerNavigationEvent.CloseSnapping(
                            snappedPages = pages,
                            flashEnabled = flash.value,
                            multiPageEnabled = multiPage.value,
                            autoSnappingEnabled = autoSnapping.value
                        )
                    )
                }
        }
    }
}
