/*
 * Builds the batch barcode scanner screen's settings by writing values into the inherited
 * scanningConfiguration, under string keys taken from BatchBarcodeScannerConfigurationParams.
 * fromJson parses one JSON string into two schemas, the general barcode scanner one and the batch
 * one, and applies both to a new instance in that order. During that step a JSON field that is
 * null is skipped, so the value stored earlier or the default stays. The setters can also be
 * called directly, without JSON.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

import com.google.gson.Gson

import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.barcode.batch.configuration.json.BatchBarcodeScannerJsonConfiguration
import io.gallero.sdk.ui.view.barcode.common.configuration.CommonBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.json.BarcodeScannerJsonConfiguration
import io.gallero.sdk.util.toAndroidFormatString

/**
 * Barcode Batch Scanner Screen configurational class.
 */
class BatchBarcodeScannerConfiguration : CommonBarcodeScannerConfiguration() {
    companion object {
        /**
         * Creates BatchBarcodeScannerConfiguration from the passed json-object string.
         *
         * @param input Json-object string
         * @return BatchBarcodeScannerConfiguration
         */
        fun fromJson(input: String): BatchBarcodeScannerConfiguration {
            // A single Gson from GsonHelper decodes both readings of the same input.
            val gson: Gson = GsonHelper.prepareGson()
            val barcodeScannerJsonConfig = gson.fromJson(input, BarcodeScannerJsonConfiguration::class.java)
            // The same string is parsed a second time, now as the batch schema, so one JSON object
            // can hold both general and batch options.
            val batchBarcodeScannerJsonConfig = gson.fromJson(input, BatchBarcodeScannerJsonConfiguration::class.java)

            val configuration = BatchBarcodeScannerConfiguration()
            // This call uses the overload that takes the general BarcodeScannerJsonConfiguration,
            // not the batch overload below.
            configuration.modifyFromJsonConfiguration(barcodeScannerJsonConfig)
            // Batch options are applied second, so any key that both steps write ends up with the
            // batch value.
            configuration.modifyFromJsonConfiguration(batchBarcodeScannerJsonConfig)

            return configuration
        }
    }

    //region Methods
    fun modifyFromJsonConfiguration(jsonConfig: BatchBarcodeScannerJsonConfiguration) {
        // Each field is applied only when it is non-null. The count text is passed through
        // toAndroidFormatString, and colors are passed through toSdk to get the Int that the
        // setters take.
        jsonConfig.barcodesCountText?.let { setBarcodesCountText(it.toAndroidFormatString()) }
        jsonConfig.barcodesCountTextColor?.let { setBarcodesCountTextColor(it.toSdk()) }
        jsonConfig.clearButtonTitle?.let { setClearButtonTitle(it) }
        jsonConfig.detailsActionColor?.let { setDetailsActionColor(it.toSdk()) }
        jsonConfig.detailsBackgroundColor?.let { setDetailsBackgroundColor(it.toSdk()) }
        jsonConfig.detailsPrimaryColor?.let { setDetailsPrimaryColor(it.toSdk()) }
        jsonConfig.fetchingStateText?.let { setFetchingStateText(it) }
        // setTopBarButtonsInactiveColor is not declared in this class, so it comes from
        // CommonBarcodeScannerConfiguration or one of its parents.
        jsonConfig.topBarButtonsInactiveColor?.let { setTopBarButtonsInactiveColor(it.toSdk()) }
        jsonConfig.noBarcodesTitle?.let { setNoBarcodesTitle(it) }
        jsonConfig.submitButtonTitle?.let { setSubmitButtonTitle(it) }
    }
    //endregion

    //region Setters
    fun setBarcodesCountText(placeholder: String) {
        // Stores the value in the inherited scanningConfiguration under the enum constant's key.
        // Every setter below follows this same pattern.
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT.key, placeholder)
    }

    fun setBarcodesCountTextColor(color: Int) {
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT_COLOR.key, color)
    }

    fun setClearButtonTitle(clearButtonTitle: String) {
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.CLEAR_BUTTON_TITLE.key, clearButtonTitle)
    }

    fun setDetailsActionColor(color: Int) {
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.DETAILS_ACTION_COLOR.key, color)
    }

    fun setDetailsBackgroundColor(color: Int) {
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.DETAILS_BACKGROUND_COLOR.key, color)
    }

    fun setDetailsPrimaryColor(color: Int) {
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.DETAILS_PRIMARY_COLOR.key, color)
    }

    fun setFetchingStateText(text: String) {
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.FETCHING_STATE_TEXT.key, text)
    }

    fun setNoBarcodesTitle(noBarcodesTitle: String) {
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.NO_BARCODE_TITLE.key, noBarcodesTitle)
    }

    fun setSubmitButtonTitle(submitButtonTitle: String) {
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.SUBMIT_BUTTON_TITLE.key, submitButtonTitle)
    }

    fun setSuccessfulDetectionInterval(detectionIntervalInMs: Long) {
        // No JSON field reaches this setter, so the interval is set only by calling this method,
        // with the value in milliseconds as a Long.
        scanningConfiguration.put(BatchBarcodeScannerConfigurationParams.SUCCESSFUL_DETECTION_INTERVAL.key, detectionIntervalInMs)
    }
    //endregion
}
