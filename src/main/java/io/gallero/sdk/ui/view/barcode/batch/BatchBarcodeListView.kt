/*
 * Shows the batch list. attachViewModel subscribes to the view model's barcodes; each emission
 * goes to the adapter and refreshes the count and the details panel. The header toggles the
 * details and tells the view model when they open or close. Clear and Submit forward to the view
 * model and are enabled only while at least one code is listed. Style setters push their values
 * into the views or the adapter at once.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBatchBarcodeListViewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The list of the batch barcode screen: a header with the count and the Clear and Submit buttons;
 * a tap on it opens the details (the rows, each with a delete button), and while they are open no
 * code is added.
 */
class BatchBarcodeListView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), IBatchBarcodeListView {

    val listBinding: GalleroSdkBatchBarcodeListViewBinding =
        GalleroSdkBatchBarcodeListViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by attachViewModel. The click handlers registered in init read it, so attachViewModel
     * must run before the first tap.
     */
    private lateinit var viewModel: IBatchBarcodeListView.ViewModel
    private val adapter = BatchBarcodeItemAdapter { viewModel.deleteScannedBarcode(it) }
    private var detailsOpened = false
    private var itemsCount = 0

    var bottomSheetBackgroundColor: Int = 0
        set(value) {
            field = value
            listBinding.batchBarcodeBottomSheet.setBackgroundColor(value)
        }

    var bottomSheetPrimaryColor: Int = 0
        set(value) {
            field = value
            listBinding.batchBarcodeVerticalEmptyView.setTextColor(value)
            adapter.textColor = value
            // Rebinds every row, so the visible rows pick up the new colour.
            adapter.notifyDataSetChanged()
        }

    var itemsCountTextColor: Int = 0
        set(value) {
            field = value
            listBinding.batchBarcodeItemsCount.setTextColor(value)
        }

    /** A format string taking the number of codes. */
    var itemsCountTextPlaceholder: String = context.getString(R.string.guib_batch_count)
        set(value) {
            field = value
            // Example: with a placeholder of "%d codes" and three items, the header reads "3
            // codes".
            updateCount()
        }

    /** Shown for a code while the formatted-data mapper works on it. */
    var itemsLoadingText: String = context.getString(R.string.guib_batch_loading)
        set(value) {
            field = value
            adapter.loadingText = value
            adapter.notifyDataSetChanged()
        }

    init {
        // Needed because the property's setter does not run for its initial value, so the adapter
        // would otherwise keep an empty loading text.
        adapter.loadingText = itemsLoadingText
        listBinding.batchBarcodeVerticalRecyclerView.layoutManager = LinearLayoutManager(context)
        listBinding.batchBarcodeVerticalRecyclerView.adapter = adapter
        listBinding.batchBarcodeHeader.setOnClickListener { setDetailsOpened(!detailsOpened) }
        listBinding.batchBarcodeClearButton.setOnClickListener { viewModel.clearClick() }
        listBinding.batchBarcodeSubmitButton.setOnClickListener { viewModel.submitButtonClick() }
        // Fills the header once before any list arrives, showing zero with both buttons disabled.
        updateCount()
    }

    override fun attachViewModel(viewModel: IBatchBarcodeListView.ViewModel) {
        this.viewModel = viewModel
        // If no lifecycle owner is found up the view tree, no subscription is made and the list
        // never updates, though the view model is still kept for clicks.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        // Collection runs in the owner's lifecycleScope, so it stops when that scope is cancelled.
        viewModel.barcodes.onEach { barcodes ->
            itemsCount = barcodes.size
            adapter.submitList(barcodes)
            updateCount()
            // The details panel is refreshed too, since it switches between the list and the empty
            // text as the count crosses zero.
            updateDetails()
        }.launchIn(scope)
    }

    private fun setDetailsOpened(opened: Boolean) {
        detailsOpened = opened
        // Called only from the header tap, so the view model hears about every open and every
        // close.
        if (opened) viewModel.detailsOpened() else viewModel.detailsClosed()
        updateDetails()
    }

    private fun updateCount() {
        listBinding.batchBarcodeItemsCount.text = String.format(itemsCountTextPlaceholder, itemsCount)
        listBinding.batchBarcodeClearButton.isEnabled = itemsCount > 0
        listBinding.batchBarcodeSubmitButton.isEnabled = itemsCount > 0
    }

    private fun updateDetails() {
        // Both views stay hidden while the details are closed. When open, zero items show only the
        // empty text, and any items show only the list.
        listBinding.batchBarcodeVerticalRecyclerView.visibility =
            if (detailsOpened && itemsCount > 0) View.VISIBLE else View.GONE
        listBinding.batchBarcodeVerticalEmptyView.visibility =
            if (detailsOpened && itemsCount == 0) View.VISIBLE else View.GONE
    }
}
