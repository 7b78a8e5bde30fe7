/*
 * Bundles the display settings of the generic document screen: per-key field and document
 * properties, a set of excluded field keys, the texts, and the colours as colour ints.
 * prepareDefault takes each colour either from a theme attribute of the given context or from a
 * fixed colour resource, and each text from string resources. It leaves both maps and the
 * exclusion set empty, so no field or document has custom properties and none is excluded. Every
 * property is a var, so one instance is built and then edited in place.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.sdk.ui.genericdocument.R

/**
 * How the generic document screen looks and what its field list shows: the display properties of
 * fields and documents, the excluded field types, texts and colours. Starts from [prepareDefault],
 * then the configuration helper overrides what the configuration sets.
 */
class GenericDocumentViewConfiguration(
    var fieldsDisplayMap: Map<String, FieldProperties>,
    var documentDisplayMap: Map<String, DocumentProperties>,
    var excludedFields: Set<String>,
    var fieldsCountText: String,
    var confidenceValue: String,
    var noDataTitle: String,
    var imageTitle: String,
    var startScanningTitle: String,
    var scanBackSideTitle: String,
    var scanFrontSideTitle: String,
    var scannedEverythingTitle: String,
    var primaryColor: Int,
    var backgroundColor: Int,
    var actionColor: Int,
    var fieldsCountTextColor: Int,
    var fieldConfidenceTextColor: Int,
    var fieldConfidenceHighColor: Int,
    var fieldConfidenceModerateColor: Int,
    var fieldConfidenceLowColor: Int,
    var tipTextColor: Int,
    var tipBackgroundColor: Int
) {
    companion object {
        /**
         * Resolves a theme attribute that references a colour resource. getResourceId gives the
         * referenced id, or 0 when the attribute is unset or holds a plain value, and the colour
         * lookup then fails on id 0. The theme must therefore define each details attribute as a
         * reference.
         */
        private fun Context.themeColor(@AttrRes attr: Int): Int {
            val array = obtainStyledAttributes(intArrayOf(attr))
            val resId = try {
                array.getResourceId(0, 0)
            } finally {
                // Recycling in finally returns the TypedArray even if the read throws; the array
                // must not be used afterwards, which is why the id is copied out first.
                array.recycle()
            }
            return ContextCompat.getColor(this, resId)
        }

        /** The defaults: the theme's details colours and the screen's own strings. */
        fun prepareDefault(context: Context): GenericDocumentViewConfiguration {
            // Read once and reused for the fields count text colour, so the two always start out
            // equal.
            val primary = context.themeColor(R.attr.details_color_primary)
            return GenericDocumentViewConfiguration(
                fieldsDisplayMap = emptyMap(),
                documentDisplayMap = emptyMap(),
                excludedFields = emptySet(),
                fieldsCountText = context.getString(R.string.generic_document_fields_count),
                confidenceValue = context.getString(R.string.generic_document_confidence_value),
                noDataTitle = context.getString(R.string.guic_generic_document_no_data),
                imageTitle = context.getString(R.string.guic_generic_document_image),
                startScanningTitle = context.getString(R.string.guic_generic_document_start_scanning),
                scanBackSideTitle = context.getString(R.string.guic_generic_document_scan_back),
                scanFrontSideTitle = context.getString(R.string.guic_generic_document_scan_front),
                scannedEverythingTitle = context.getString(R.string.guic_generic_document_all_done),
                primaryColor = primary,
                backgroundColor = context.themeColor(R.attr.details_color_background),
                actionColor = context.themeColor(R.attr.details_color_accent),
                fieldsCountTextColor = primary,
                fieldConfidenceTextColor = ContextCompat.getColor(context, R.color.guic_confidence_text),
                fieldConfidenceHighColor = ContextCompat.getColor(context, R.color.guic_confidence_high),
                fieldConfidenceModerateColor = ContextCompat.getColor(context, R.color.guic_confidence_moderate),
                fieldConfidenceLowColor = ContextCompat.getColor(context, R.color.guic_confidence_low),
                tipTextColor = ContextCompat.getColor(context, R.color.guic_confidence_text),
                tipBackgroundColor = ContextCompat.getColor(context, R.color.guic_tip_background)
            )
        }
    }
}
