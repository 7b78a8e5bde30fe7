/*
 * Binds each BarcodeItem to a row of the batch list, and the DIFF callback works out which rows
 * changed when a new list is submitted. A row shows the formatted result once the item has one,
 * and the format name and loadingText until then. loadingText and textColor are read at bind time,
 * so callers must refresh the rows after changing them.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBatchBarcodeItemBinding

/**
 * Rows of the batch list: the formatted data of each code (or [loadingText] while the mapper
 * works on it) and a delete button.
 */
class BatchBarcodeItemAdapter(
    private val onDelete: (BarcodeItem) -> Unit
) : ListAdapter<BarcodeItem, BatchBarcodeItemAdapter.ViewHolder>(DIFF) {

    var loadingText: String = ""
    var textColor: Int? = null

    class ViewHolder(val binding: GalleroSdkBatchBarcodeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(GalleroSdkBatchBarcodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val formatted = item.formattedResult
        holder.binding.batchBarcodeItemFormat.text = formatted?.format ?: item.barcodeFormat.name
        holder.binding.batchBarcodeItemText.text = formatted?.text ?: loadingText
        /**
         * Null keeps the layout's colours. Once set, every bound row is recoloured, including
         * reused holders.
         */
        textColor?.let {
            holder.binding.batchBarcodeItemFormat.setTextColor(it)
            holder.binding.batchBarcodeItemText.setTextColor(it)
        }
        /**
         * The listener captures the item of this bind, so a recycled row deletes the item it now
         * shows.
         */
        holder.binding.batchBarcodeItemDelete.setOnClickListener { onDelete(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<BarcodeItem>() {
            // Format and text alone decide identity, so a row keeps its place across submissions
            // even when other fields change.
            override fun areItemsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem) =
                oldItem.barcodeFormat == newItem.barcodeFormat && oldItem.textWithExtension == newItem.textWithExtension

            // Only a change in the formatted result redraws a row, for example when the mapper's
            // output arrives for an item that was still loading.
            override fun areContentsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem) =
                oldItem.formattedResult == newItem.formattedResult
        }
    }
}
