/*
 * Reads the camera view model's document flow directly instead of keeping its own list, so
 * clearing or new scans there change what this screen shows. The mean confidence is recomputed
 * from that flow on every change. The details flag changes only through detailsOpened and
 * detailsClosed.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentNavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The field list's state over the documents of the camera view model. Submit stores each document in
 * the result repository and finishes the scan with their result wrappers.
 */
class GenericDocumentFieldListViewModel(
    private val cameraViewModel: GenericDocumentCameraViewModel,
    private val resultRepository: ResultRepository<GenericDocument>
) : ViewModel(), IGenericDocumentFieldListView.ViewModel, Router by RouterImpl() {

    override val documents: StateFlow<List<GenericDocument>> = cameraViewModel.documents

    /** The mean confidence of all recognised field values, children included; 0 when there is none. */
    override val averageConfidence: Flow<Double> = documents.map { docs ->
        docs.flatMap { allFields(it) }.mapNotNull { it.value?.confidence?.toDouble() }.average().takeIf { !it.isNaN() } ?: 0.0
    }

    override val detailsOpened = MutableStateFlow(false)

    /**
     * Walks child documents depth first. Fields at 0.9 and 0.7 plus a child field at 0.5 average
     * to 0.7, and fields without a value are skipped.
     */
    private fun allFields(document: GenericDocument): List<io.gallero.genericdocument.entity.Field> =
        document.fields + document.children.flatMap { allFields(it) }

    override fun clearClick() {
        cameraViewModel.clear()
    }

    override fun submitButtonClick() {
        // Results are added before the launch, so every click stores all current documents again.
        val wrappers = documents.value.map { resultRepository.addResult(it) }
        viewModelScope.launch { navigate(GenericDocumentNavigationEvent.DocumentScanningFinished(wrappers)) }
    }

    override fun detailsOpened() {
        detailsOpened.value = true
    }

    override fun detailsClosed() {
        detailsOpened.value = false
    }
}
