/*
 * Adds image generation and delay settings to the common barcode scanner configuration and stores
 * each one under its BarcodeScannerConfigurationParams key. fromJson parses a JSON string with
 * Gson and applies it through modifyFromJsonConfiguration.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.view.barcode.common.configuration.CommonBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.json.BarcodeScannerJsonConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.json.toSdk

class BarcodeScannerConfiguration : CommonBarcodeScannerConfiguration() {
    override fun modifyFromJsonConfiguration(jsonConfig: BarcodeScannerJsonConfiguration) {
        // Common settings are applied first, then the barcode-specific ones below.
        super.modifyFromJsonConfiguration(jsonConfig)

        // Null JSON fields are skipped, so values set earlier stay in place. The delay is
        // converted from seconds, so 2.5 becomes 2500 ms, and toLong drops any fraction of a
        // millisecond.
        jsonConfig.barcodeImageGenerationType?.toSdk()?.also { setBarcodeImageGenerationType(it) }
        // JSON delay is given in seconds
        jsonConfig.delayAfterScan?.also { setDelayAfterScanMs((it.toDouble() * 1000).toLong()) }
    }

    /**
     * These setters store a BarcodeImageGenerationType and Longs, the same types
     * BarcodeCameraConfigurationHelper casts the values back to.
     */
    fun setBarcodeImageGenerationType(imageType: BarcodeImageGenerationType) {
        scanningConfiguration.set(BarcodeScannerConfigurationParams.BARCODE_IMAGE_GENERATION_TYPE.key, imageType)
    }

    fun setDelayAfterFocusCompleteMs(delay: Long) {
        scanningConfiguration.set(BarcodeScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS.key, delay)
    }

    fun setDelayAfterScanMs(milliseconds: Long) {
        scanningConfiguration.set(BarcodeScannerConfigurationParams.DELAY_AFTER_SCAN.key, milliseconds)
    }

    companion object {
        fun fromJson(input: String): BarcodeScannerConfiguration {
            val jsonConfig = GsonHelper.prepareGson().fromJson(input, BarcodeScannerJsonConfiguration::class.java)
            return BarcodeScannerConfiguration().apply { modifyFromJsonConfiguration(jsonConfig) }
        }
    }
}
