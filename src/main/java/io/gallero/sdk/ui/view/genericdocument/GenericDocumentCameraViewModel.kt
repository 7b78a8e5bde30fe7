/*
 * Recognition results arrive at documentScanned. A success with a document is merged into
 * documents, and the step is worked out again. A licence failure sends the invalid-licence event
 * through the delegated Router. The flash, camera-open and stop-frames flows are exposed through
 * the view's ViewModel interface, and the configuration setters pass straight to the scanner.
 */
package io.gallero.sdk.ui.view.genericdocument

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.base.PermissionEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * State of the generic document camera: the documents recognised so far (one per document type, the
 * latest wins) and the scanning step they make up. The field list reads the same documents.
 */
class GenericDocumentCameraViewModel(
    override val scanner: GenericDocumentRecognizer
) : ViewModel(), IGenericDocumentCameraView.ViewModel, Router by RouterImpl() {

    override val scanningStep = MutableStateFlow(DocumentRecognitionStep.INITIAL)
    override val flash = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    val onPermissionGranted = MutableStateFlow(false)
    val documents = MutableStateFlow<List<GenericDocument>>(emptyList())

    /**
     * A plain property over the flash flow, used by the configuration helper.
     */
    var flashEnabled: Boolean
        get() = flash.value
        set(value) {
            flash.value = value
        }

    override fun setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor: Float) {
        scanner.acceptedSharpnessScore = sharpnessAcceptanceFactor
    }

    override fun setAcceptedDocumentTypes(documentTypes: List<RootDocumentType>) {
        scanner.acceptedDocumentTypes = documentTypes
    }

    override fun documentScanned(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>) {
        // Launched in viewModelScope, so it ends with the view model. A success whose document is
        // null changes nothing.
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> result.value.document?.let { addDocument(it) }
                is FrameHandlerResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }

    private fun addDocument(document: GenericDocument) {
        // Drops any earlier document with the same type name and appends the new one, so each type
        // appears once and the newest is last.
        val all = documents.value.filter { it.type.name != document.type.name } + document
        documents.value = all
        val names = all.map { it.type.name }
        val front = names.any { it.endsWith("Front") }
        val back = names.any { it.endsWith("Back") }
        scanningStep.value = when {
            // && binds tighter than ||, so ALL_DONE means both a Front and a Back name are
            // present, or some name ends in neither. For example, [XFront] gives FRONT_DONE,
            // [XFront, XBack] gives ALL_DONE, and [X] gives ALL_DONE.
            front && back || names.any { !it.endsWith("Front") && !it.endsWith("Back") } -> DocumentRecognitionStep.ALL_DONE
            front -> DocumentRecognitionStep.FRONT_DONE
            back -> DocumentRecognitionStep.BACK_DONE
            else -> DocumentRecognitionStep.INITIAL
        }
    }

    /** Forgets every document scanned so far and starts again. */
    fun clear() {
        scanner.clear()
        documents.value = emptyList()
        scanningStep.value = DocumentRecognitionStep.INITIAL
        // Lets frames through again after a reset.
        stopNewFrames.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch { navigate(PermissionEvents.RequestCameraPermission) }
    }

    /**
     * Only marks the camera closed; documents and step are kept.
     */
    fun pause() {
        cameraOpened.value = false
    }
}
