/*
 * Turns a list of section and field items into two kinds of rows, choosing the layout by item
 * class and binding text and colours on each bind. The configuration comes from a function called
 * on every bind, so a rebound row picks up the configuration current at that time. List updates
 * are diffed with equals alone.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.gallero.sdk.ui.genericdocument.R

/** Shows the section headers and fields of the scanned documents, with the configured display names. */
class GenericDocumentFieldItemAdapter(
    private val context: Context,
    private val configuration: () -> GenericDocumentViewConfiguration
) : ListAdapter<GenericDocumentListViewModel, RecyclerView.ViewHolder>(DIFF) {

    private class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.guicGenericDocumentSectionTitle)
    }

    private class FieldHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.guicGenericDocumentFieldName)
        val value: TextView = view.findViewById(R.id.guicGenericDocumentFieldValue)
    }

    /**
     * Every item that is not a SectionViewModel gets the field layout.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is SectionViewModel) SECTION else FIELD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == SECTION) {
            SectionHolder(inflater.inflate(R.layout.guic_generic_document_section_item, parent, false))
        } else {
            FieldHolder(inflater.inflate(R.layout.guic_generic_document_field_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val config = configuration()
        when (val item = getItem(position)) {
            is SectionViewModel -> (holder as SectionHolder).title.apply {
                text = item.title
                setTextColor(config.primaryColor)
            }
            is FieldViewModel -> (holder as FieldHolder).apply {
                val type = item.field.type
                // Uses the configured display text for the field type's normalizedName, falling
                // back to the type name when there is no entry or its text is null.
                name.text = config.fieldsDisplayMap[type.normalizedName]?.defaultDisplayText ?: type.name
                name.setTextColor(config.primaryColor)
                // A field with no value, or a value with no text, shows an empty string.
                value.text = item.field.value?.text ?: ""
                value.setTextColor(config.primaryColor)
            }
        }
    }

    private companion object {
        const val SECTION = 0
        const val FIELD = 1

        /**
         * Identity and contents both use equals, so an item that differs from its old version
         * counts as new and is removed and inserted rather than updated in place.
         */
        val DIFF = object : DiffUtil.ItemCallback<GenericDocumentListViewModel>() {
            override fun areItemsTheSame(oldItem: GenericDocumentListViewModel, newItem: GenericDocumentListViewModel) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: GenericDocumentListViewModel, newItem: GenericDocumentListViewModel) =
                oldItem == newItem
        }
    }
}
