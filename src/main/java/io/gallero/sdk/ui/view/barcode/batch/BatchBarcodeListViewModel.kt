/*
 * Keeps the list of barcodes gathered during batch scanning and exposes it to the view as a state
 * flow. Session scan results and user selections both pass through processBarcodes, which skips
 * work while details are open, filters items against the current list and appends them, formatting
 * each one inline or through a mapper on the background dispatcher. Barcodes the user removes are
 * remembered so automatic selection callbacks skip them later. Navigation goes through an internal
 * router, and submit sends the current list.
 */
package io.gallero.sdk.ui.view.barcode.batch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.barcode.BarcodeFilter
import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.barcode.entity.BarcodeFormattedData
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.BatchBarcodeNavEvent
import io.gallero.sdk.util.log.LoggerProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class BatchBarcodeListViewModel @Inject constructor(
    private val dataMapper: FormattedBarcodeDataMapper?,
    barcodeScanningSession: BarcodeScanningSession,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IBatchBarcodeListView.ViewModel, Router {
    private var detailsOpened: Boolean = false
    private var selectionLayerEnabled: Boolean = false
    private val router = RouterImpl()

    override val barcodes: MutableStateFlow<List<BarcodeItem>> = MutableStateFlow(listOf())

    /**
     * Grows on clear, delete and manual reselection, and only ever adds entries missing from it by
     * containsBarcodeItem; onBarcodeSelected with automaticSelection drops any match from its new
     * items.
     */
    private var excludedAutoSelectionBarcodes: List<BarcodeItem> = listOf()
    /**
     * Every listed item is marked excluded before the list is emptied, so clearing does not let
     * automatic selection bring them back.
     */
    override fun clearClick() {
        barcodes.value.forEach { item ->
            if (!excludedAutoSelectionBarcodes.containsBarcodeItem(item)) {
                excludedAutoSelectionBarcodes = excludedAutoSelectionBarcodes + item
            }
        }
        barcodes.value = listOf()
    }

    override fun deleteScannedBarcode(barcodeItem: BarcodeItem) {
        if (!excludedAutoSelectionBarcodes.containsBarcodeItem(barcodeItem)) {
            excludedAutoSelectionBarcodes = excludedAutoSelectionBarcodes + barcodeItem
        }
        barcodes.value = barcodes.value.minus(barcodeItem)
    }

    private var barcodeFilter: IBarcodeFilter? = null

    /**
     * Splits the selection into items already listed and new ones; for example with A listed and
     * [A, B] selected by hand, A is removed and excluded while B is processed, but with
     * automaticSelection A stays and B is processed unless excluded.
     */
    override fun onBarcodeSelected(selected: List<BarcodeItem>, automaticSelection: Boolean) {
        val reselected: List<BarcodeItem> = barcodes.value.filter { selected.containsBarcodeItem(it) }
        val newSelected: List<BarcodeItem> = selected.filter { !barcodes.value.containsBarcodeItem(it) }

        if (reselected.isNotEmpty() && !automaticSelection) {
            reselected.forEach { item ->
                if (!excludedAutoSelectionBarcodes.containsBarcodeItem(item)) {
                    excludedAutoSelectionBarcodes = excludedAutoSelectionBarcodes + item
                }
            }
            barcodes.value = barcodes.value.minus(reselected)
        }
        if (newSelected.isNotEmpty()) {
            val selectedAsync = if (automaticSelection) {
                newSelected.filter { !excludedAutoSelectionBarcodes.containsBarcodeItem(it) }
            } else newSelected
            // Passes automaticSelection as false, so the selection-layer check in processBarcodes
            // does not block these items; only open details does.
            viewModelScope.launch { processBarcodes(selectedAsync, automaticSelection = false) }
        }
    }

    override fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) {
        this.barcodeFilter = barcodeFilter
    }

    override fun detailsClosed() {
        detailsOpened = false
    }

    override fun detailsOpened() {
        detailsOpened = true
    }

    override val navEvents: SharedFlow<Event>
        get() = router.navEvents

    override suspend fun <T: Event> navigate(event: T) {
        router.navigate(event)
    }

    /**
     * Highlighting follows list membership, so removed or cleared barcodes stop being highlighted
     * at once.
     */
    override val highlightDelegate: BarcodePolygonsView.BarcodeHighlightDelegate = object : BarcodePolygonsView.BarcodeHighlightDelegate {
        override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean {
            return barcodes.value.containsBarcodeItem(barcodeItem)
        }
    }

    init {
        // The field is still null here, so a default filter is set; setBarcodeFilter can replace
        // it afterwards.
        if (barcodeFilter == null) {
            barcodeFilter = BarcodeFilter()
        }

        // Empty results are dropped before processing, and an exception is logged and ends this
        // collection.
        barcodeScanningSession.observeBarcodeScanningResults()
            .filter { it.barcodeItems.isNotEmpty() }
            .map { processBarcodes(it.barcodeItems, true) }
            .catch { LoggerProvider.getLogger().logException(it) }
            .flowOn(dispatchersProvider.io)
            .launchIn(viewModelScope)
    }

    override fun onFinishCurrentState() {
        submitButtonClick()
    }

    override fun setSelectionLayerEnabled(enabled: Boolean) {
        this.selectionLayerEnabled = enabled
    }

    private suspend fun processBarcodes(recognizedItems: List<BarcodeItem>, automaticSelection: Boolean) {
        // Reads as (automaticSelection && selectionLayerEnabled) || detailsOpened, so open details
        // block both automatic and manual input.
        if (automaticSelection && selectionLayerEnabled || detailsOpened) {
            return
        }
        // With a null filter the elvis yields false and nothing is added.
        val newItems = recognizedItems
            .filter { barcodeFilter?.shouldAdd(it, barcodes.value) ?: false } // only add filtered items
        if (newItems.isNotEmpty()) {
            if (dataMapper == null) {
                processBarcodesWithDefaultMapper(newItems)
            } else {
                processBarcodesWithMapper(newItems, dataMapper)
            }

            // notify that we just finished processing new barcodes immediately
            navigate(BatchBarcodeNavEvent.NewBarcodesProcessed)
        }
    }

    /**
     * Each item is appended separately, so the state flow is assigned once per new barcode.
     */
    private fun processBarcodesWithDefaultMapper(newItems: List<BarcodeItem>) {
        newItems
            .forEach { item ->
                barcodes.value += BarcodeItem(
                    item,
                    BarcodeFormattedData(
                        format = item.barcodeFormat.name,
                        text = item.textWithExtension
                    )
                )
            }
    }

    /**
     * New items are shown unformatted first, then swapped in place for their mapped versions once
     * decoding finishes.
     */
    private fun processBarcodesWithMapper(newItems: List<BarcodeItem>, mapper: FormattedBarcodeDataMapper) {
        barcodes.value += newItems

        // maps all new items in a single emission
        flow {
            newItems.forEach {
                val mappedItem = BarcodeItem(it, mapper.decodeFormattedData(it))

                val updatedItems = barcodes.value
                // A barcode removed while decoding ran is not put back.
                if (updatedItems.contains(it)) {
                    barcodes.value = updatedItems.replace(it, mappedItem)
                }
            }
            emit(Unit)
        }
            .take(1)
            .catch { LoggerProvider.getLogger().logException(it) }
            .flowOn(dispatchersProvider.background)
            .launchIn(viewModelScope)
    }

    /**
     * The list is read when the coroutine runs, not when the button is clicked.
     */
    override fun submitButtonClick() {
        viewModelScope.launch {
            navigate(BatchBarcodeNavEvent.BarcodesScanFinished(barcodes.value))
        }
    }

    /**
     * Replaces every element equal to old and keeps the order.
     */
    private fun <E : Any?> Iterable<E>.replace(old: E, new: E) =
        map { if (it == old) new else it }
}
