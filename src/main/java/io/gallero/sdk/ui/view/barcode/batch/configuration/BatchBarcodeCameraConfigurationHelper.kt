/*
 * Applies a key-value configuration map to the batch barcode screen, one parameter at a time.
 * setConfiguration stores the map, and each applyConfigurationValue call reads the entry for one
 * BatchBarcodeScannerConfigurationParams key. That entry is written into the list view's binding,
 * into list view properties, or into the camera view. Text and count entries are applied only when
 * their key is present in the map. The three details colors fall back to a theme attribute when
 * their entry is absent, so those properties always receive a color.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListView
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT_COLOR
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.CLEAR_BUTTON_TITLE
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.DETAILS_ACTION_COLOR
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.DETAILS_BACKGROUND_COLOR
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.DETAILS_PRIMARY_COLOR
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.FETCHING_STATE_TEXT
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.NO_BARCODE_TITLE
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.SUBMIT_BUTTON_TITLE
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams.SUCCESSFUL_DETECTION_INTERVAL
import java.util.HashMap

class BatchBarcodeCameraConfigurationHelper() {
    /**
     * Starts empty. Until setConfiguration is called, only the three themed color parameters
     * change anything, and they receive their theme defaults.
     */
    private var batchBarcodeCameraConfiguration: Map<String, Any> = HashMap<String, Any>()

    /**
     * Replaces the whole map. Entries from an earlier map are not merged in, so the map should be
     * set before any applyConfigurationValue call that depends on it.
     */
    fun setConfiguration(map: Map<String, Any>) {
        this.batchBarcodeCameraConfiguration = map
    }

    fun getConfiguration(): Map<String, Any> = batchBarcodeCameraConfiguration

    /**
     * Handles exactly one parameter per call, so a caller must invoke it once for each parameter
     * it wants applied. The casts below require the stored value to be a String for titles and
     * texts, an Int for colors and a Long for the interval; any other type throws
     * ClassCastException.
     */
    fun applyConfigurationValue(
        value: BatchBarcodeScannerConfigurationParams,
        barcodeCameraView: BarcodeCameraView,
        batchBarcodeListView: BatchBarcodeListView,
        context: Context
    ) {
        // The binding is read on every call, whichever parameter is passed, so the list view must
        // already have its binding.
        val uiBatchBarcodeListViewBinding = batchBarcodeListView.listBinding
        when (value) {
            // Runs only when the key is in the map, so an absent title leaves the button's
            // existing text unchanged.
            CLEAR_BUTTON_TITLE -> checkIfValuePresented(value) {
                uiBatchBarcodeListViewBinding.batchBarcodeClearButton.text =
                    batchBarcodeCameraConfiguration[value.key] as String
            }

            NO_BARCODE_TITLE -> checkIfValuePresented(value) {
                uiBatchBarcodeListViewBinding.batchBarcodeVerticalEmptyView.text =
                    batchBarcodeCameraConfiguration[value.key] as String
            }

            SUBMIT_BUTTON_TITLE -> checkIfValuePresented(value) {
                uiBatchBarcodeListViewBinding.batchBarcodeSubmitButton.text =
                    batchBarcodeCameraConfiguration[value.key] as String
            }

            // Uses the map's color when one is given. Otherwise it resolves the theme attribute to
            // a color resource id and loads that color, so this property is set even when the map
            // has no entry.
            DETAILS_BACKGROUND_COLOR -> batchBarcodeListView.bottomSheetBackgroundColor = this
                .batchBarcodeCameraConfiguration[value.key] as Int? ?: ContextCompat.getColor(
                context, context.obtainStyledAttributes(
                    intArrayOf(
                        R.attr.details_color_background
                    )
                ).run {
                    // getResourceId(0, 0) reads the first and only requested attribute. The
                    // finally block recycles the TypedArray even if the read throws.
                    try {
                        getResourceId(0, 0)
                    } finally {
                        recycle()
                    }
                }
            )


            DETAILS_ACTION_COLOR -> {
                val actionTextColor = this
                    .batchBarcodeCameraConfiguration[value.key] as? Int ?: ContextCompat.getColor(
                    context, context.obtainStyledAttributes(
                        intArrayOf(
                            R.attr.details_color_accent
                        )
                    ).run {
                        try {
                            getResourceId(0, 0)
                        } finally {
                            recycle()
                        }
                    }
                )
                // The list is matched in order and the first matching state wins. The disabled
                // entry, meaning not state_enabled, therefore comes first, and the empty catch-all
                // array comes last. For example, an action color of 0xFF2196F3 gives a disabled
                // color of 0x642196F3, with alpha 100 out of 255.
                val submitButtonTextColorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled), intArrayOf()
                    ),
                    intArrayOf(
                        Color.argb(
                            100,
                            Color.red(actionTextColor),
                            Color.green(actionTextColor),
                            Color.blue(actionTextColor)
                        ),
                        actionTextColor
                    )
                )
                // The submit and clear buttons share the same state list, so both dim in the same
                // way when disabled.
                uiBatchBarcodeListViewBinding.batchBarcodeSubmitButton.setTextColor(
                    submitButtonTextColorStateList
                )
                uiBatchBarcodeListViewBinding.batchBarcodeClearButton.setTextColor(
                    submitButtonTextColorStateList
                )
            }

            DETAILS_PRIMARY_COLOR -> batchBarcodeListView.bottomSheetPrimaryColor = this
                .batchBarcodeCameraConfiguration[value.key] as Int? ?: ContextCompat.getColor(
                context, context.obtainStyledAttributes(
                    intArrayOf(
                        R.attr.details_color_primary
                    )
                ).run {
                    try {
                        getResourceId(0, 0)
                    } finally {
                        recycle()
                    }
                }
            )

            BARCODES_COUNT_TEXT -> checkIfValuePresented(value) {
                batchBarcodeListView.itemsCountTextPlaceholder =
                    batchBarcodeCameraConfiguration[value.key] as String
            }

            // Uses a non-nullable cast with no theme fallback, so the list view's own count text
            // color is kept when this key is absent.
            BARCODES_COUNT_TEXT_COLOR -> checkIfValuePresented(value) {
                batchBarcodeListView.itemsCountTextColor =
                    batchBarcodeCameraConfiguration[value.key] as Int
            }

            FETCHING_STATE_TEXT -> checkIfValuePresented(value) {
                batchBarcodeListView.itemsLoadingText =
                    batchBarcodeCameraConfiguration[value.key] as String
            }

            // Forwards the configured value to the camera view rather than to the list view.
            SUCCESSFUL_DETECTION_INTERVAL -> checkIfValuePresented(value) {
                barcodeCameraView.setSuccessfulDetectionInterval(
                    batchBarcodeCameraConfiguration[value.key] as Long)
            }

            else -> {}
        }
    }

    /**
     * Returns null and skips the block when the key is absent. When the key is present, it runs
     * the block with the Boolean true as its receiver and returns true. The block reads the map
     * itself and does not use the receiver.
     */
    private fun checkIfValuePresented(
        value: BatchBarcodeScannerConfigurationParams,
        block: Any.() -> Unit
    ): Boolean? =
        (this@BatchBarcodeCameraConfigurationHelper.batchBarcodeCameraConfiguration.contains(
            value.key
        ))
            .takeIf { it }
            ?.also {
                block.invoke(it)
            }
}
