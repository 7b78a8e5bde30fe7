/*
 * Defines the contract between the batch barcode list view and its view model. The view receives
 * its view model through attachViewModel and then reports user actions through the callbacks
 * declared here.
 */
package io.gallero.sdk.ui.view.barcode.batch

import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import kotlinx.coroutines.flow.MutableStateFlow

interface IBatchBarcodeListView {
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        // Mutable state flow holding the current barcode list, so the view can collect updates as
        // the list changes.
        val barcodes: MutableStateFlow<List<BarcodeItem>>

        fun onBarcodeSelected(selected: List<BarcodeItem>, automaticSelection: Boolean)
        fun submitButtonClick()
        fun deleteScannedBarcode(barcodeItem: BarcodeItem)
        fun onFinishCurrentState()
        fun clearClick()
        fun detailsOpened()
        fun detailsClosed()
        val highlightDelegate: BarcodePolygonsView.BarcodeHighlightDelegate

        fun setSelectionLayerEnabled(enabled: Boolean)
        fun setBarcodeFilter(barcodeFilter: IBarcodeFilter)
    }
}
