/*
 * Backs the multiple-objects camera screen: each captured image goes through detectSaveUseCase,
 * and the resulting pages build up in snappedObjects until the screen finishes. In single mode the
 * first result finishes the screen; in batch mode results keep adding up until the optional cap is
 * reached or save is pressed. The MutableStateFlow fields are the state the view observes. All
 * navigation, including SaveAndFinish, Cancel and InvalidLicense, goes through navigate from the
 * delegated RouterImpl.
 */
package io.gallero.sdk.ui.view.multiple_objects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class BusinessCardsScannerViewModel(
    override val scanner: MultipleObjectsDetector,
    private val detectSaveUseCase: DetectSaveMultipleObjectsUseCase,
) : ViewModel(), Router by RouterImpl(), IMultipleObjectsCameraView.ViewModel {
    internal val logger: Logger by lazy { LoggerProvider.getLogger() }
    /**
     * Holds pages from every capture in this session, and the same list is handed to
     * SaveAndFinish.
     */
    internal val snappedObjects = mutableListOf<Page>()

    private var savingJob: Job? = null
    /**
     * Null means no cap, so batch mode only ends when save is pressed.
     */
    var maxNumberOfScannedObjectsConfiguration: Int? = null

    override val batch = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val pictureProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val snappedObjectsCount: MutableStateFlow<Int> = MutableStateFlow(0)
    override var shutterSoundEnabled: Boolean = true

    override fun setMultipleObjectsDetectorParams(params: MultipleObjectsDetector.Params) {
        scanner.setParams(params)
    }

    fun setBatchEnabled(batchEnabled: Boolean) {
        batch.value = batchEnabled
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    fun setMaxScannedObjects(maxCount: Int) {
        maxNumberOfScannedObjectsConfiguration = maxCount
    }

    override fun imageSnapped(image: ByteArray, captureInfo: CaptureInfo, ) {
        viewModelScope.launch {
            pictureProcessing.value = true
            // Cancels a capture still being processed, so its pages are never added once a newer
            // image arrives.
            savingJob?.cancel()
            // Because flowOn comes after onEach and catch, detection, page handling and error
            // handling all run on Dispatchers.Default while collection is tied to viewModelScope.
            savingJob = detectSaveUseCase.detectAndSave(image, captureInfo,)
                .onEach { pages ->
                    snappedObjects += pages

                    // Example: with batch on, a cap of 5 and 3 pages held, a capture giving 2
                    // pages makes 5 <= 5 and finishes; with a null cap the check is false and
                    // scanning continues.
                    if (!batch.value || maxNumberOfScannedObjectsConfiguration?.let { it <= snappedObjects.size } == true) {
                        navigate(BusinessCardsScannerNavigationEvent.SaveAndFinish(snappedObjects))
                    } else {
                        pictureProcessing.value = false
                        snappedObjectsCount.value = snappedObjects.size
                    }
                }
                .catch {
                    pictureProcessing.value = false
                    logger.logException(it)
                }
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }
    }

    private suspend fun saveAndExit() {
        navigate(BusinessCardsScannerNavigationEvent.SaveAndFinish(snappedObjects))
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onBatchModeClicked() {
        batch.value = !batch.value
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onLicenseInvalid() {
        // Frames are stopped before navigation so no further frames are handed on while the screen
        // leaves.
        stopNewFrames.value = true
        viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
    }

    override fun onSaveClicked() {
        viewModelScope.launch {
            saveAndExit()
        }
    }
}
