/*
 * Holds a map of barcode-specific settings and pushes single entries from it to a
 * BarcodeCameraView and its BarcodeCameraViewModel. Call setConfiguration first: until then the
 * map is empty and applyConfigurationValue changes nothing. A parameter is applied only when its
 * key is present, and its value is cast to the type that parameter expects.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

class BarcodeCameraConfigurationHelper() {
    /**
     * Starts empty and is replaced, not merged, by setConfiguration.
     */
    private var barcodeCameraConfiguration: Map<String, Any> = hashMapOf()

    /**
     * Example: with {"delayAfterScanMs" to 500L}, DELAY_AFTER_SCAN passes 500L to the view model,
     * while the other two constants find no key and do nothing. A value of the wrong type, such as
     * the Int 500, makes the cast throw ClassCastException.
     */
    fun applyConfigurationValue(
        value: BarcodeScannerConfigurationParams,
        barcodeCameraViewModel: BarcodeCameraViewModel,
        barcodeCameraView: BarcodeCameraView) {
        when (value) {
            BarcodeScannerConfigurationParams.BARCODE_IMAGE_GENERATION_TYPE -> {
                checkIfValuePresented(value) {
                    // The image type is set on both the view and the view model.
                    val imageGenerationType = barcodeCameraConfiguration[value.key] as BarcodeImageGenerationType
                    barcodeCameraView.setBarcodeImageGenerationType(imageGenerationType)
                    barcodeCameraViewModel.setBarcodeImageGenerationType(imageGenerationType)
                }
            }
            BarcodeScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS -> {
                checkIfValuePresented(value) {
                    // The focus delay is written straight into the scanner view's camera
                    // configuration rather than through the view model.
                    barcodeCameraView.cameraBinding.barcodeScannerView.cameraConfiguration.delayAfterFocusCompleteMs = barcodeCameraConfiguration[value.key] as Long
                }
            }
            BarcodeScannerConfigurationParams.DELAY_AFTER_SCAN -> {
                checkIfValuePresented(value) {
                    val delayAfterScan = barcodeCameraConfiguration[value.key] as Long
                    barcodeCameraViewModel.setDelayAfterScanMs(delayAfterScan)
                }
            }
            else -> {}
        }
    }

    /**
     * Keeps a reference to the given map, not a copy, so later changes to a mutable map passed
     * here are seen by applyConfigurationValue.
     */
    fun setConfiguration(map: Map<String, Any>) {
        barcodeCameraConfiguration = map
    }

    private fun checkIfValuePresented(value: BarcodeScannerConfigurationParams, block: () -> Unit) {
        if (barcodeCameraConfiguration.containsKey(value.key)) {
            block()
        }
    }

    /**
     * Returns the same map object that is stored here: either the empty default or the map last
     * passed to setConfiguration.
     */
    fun getConfiguration() : Map<String, Any> = barcodeCameraConfiguration
}
