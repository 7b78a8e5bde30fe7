/*
 * Applies caller-supplied scanner settings, kept in a string-keyed map, to a barcode camera view
 * and its view model. The caller stores the map with setConfiguration and then calls
 * applyConfigurationValue once per parameter; each call looks up that parameter's key. A present
 * key either runs an inline block or hands the parameter to a separate applier object, built with
 * the view or view model, this helper and the parameter. The success-beep flag is the only setting
 * kept here rather than pushed into the view or view model.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.SelectionOverlayConfiguration
import io.gallero.sdk.ui.view.barcode.common.configuration.CommonBarcodeScannerConfigurationParams.*

class CommonBarcodeCameraConfigurationHelper {

    // Holds the values keyed by each parameter's key; the property is readable within the module
    // but only replaceable through setConfiguration.
    internal var commonBarcodeCameraConfiguration: Map<String, Any> = hashMapOf()
        private set

    fun setConfiguration(map: Map<String, Any>) {
        // Keeps the reference to the caller's map without copying it, so later changes to that map
        // are seen by later apply calls.
        commonBarcodeCameraConfiguration = map
    }

    fun getConfiguration() = commonBarcodeCameraConfiguration

    fun isPlaySuccessBeep() = playSuccessBeep

    // Starts as true and changes only when SUCCESS_BEEP_ENABLED is applied with a value present.
    private var playSuccessBeep = true

    /**
     * Customizes camera view with commonBarcodeCameraConfiguration property of type Map<String, Any>;
     * most parameters go through their applier class beside this helper.
     */
    fun applyConfigurationValue(
        value: CommonBarcodeScannerConfigurationParams,
        barcodeCameraViewModel: BarcodeCameraViewModel,
        barcodeCameraView: BarcodeCameraView,
        context: Context
    ) {
        // Each value is read with an unchecked-looking cast such as as Int or as Boolean, so a
        // value of another type throws ClassCastException instead of being skipped.
        val binding = barcodeCameraView.cameraBinding
        when (value) {
            BARCODE_FILTER -> checkIfValuePresented(value) {
                val barcodeFilter = commonBarcodeCameraConfiguration[value.key] as IBarcodeFilter
                barcodeCameraViewModel.setBarcodeFilter(barcodeFilter)
            }
            // Applier objects are passed where checkIfValuePresented expects a block of type
            // Any.() -> Unit, so each one is invoked as a function only when the key is present.
            BARCODE_FORMATS_FILTER -> checkIfValuePresented(value, SetBarcodeFormatsFilter(barcodeCameraViewModel, this, value))
            ACCEPTED_DOCUMENT_FORMATS -> checkIfValuePresented(value, SetAcceptedDocumentFormats(barcodeCameraViewModel, this, value))
            ENGINE_MODE -> checkIfValuePresented(value, SetEngineMode(barcodeCameraViewModel, this, value))
            FLASH_ENABLED -> checkIfValuePresented(value, SetFlashEnabled(barcodeCameraViewModel, this, value))
            SUCCESS_BEEP_ENABLED -> checkIfValuePresented(value) {
                playSuccessBeep = commonBarcodeCameraConfiguration[value.key] as Boolean
            }
            ORIENTATION_LOCK_MODE -> checkIfValuePresented(value, SetCameraOrientationMode(barcodeCameraView, this, value))
            CAMERA_MODULE -> checkIfValuePresented(value, SetCameraModule(barcodeCameraView, this, value))
            CAMERA_ZOOM_FACTOR -> checkIfValuePresented(value, CameraZoomFactorApplier(barcodeCameraView, this, value))
            CAMERA_ZOOM_RANGE -> checkIfValuePresented(value, SetCameraZoomRange(barcodeCameraView, this, value))
            LOCK_MIN_FOCUS_DISTANCE -> checkIfValuePresented(value, LockMinFocusDistance(barcodeCameraView, this, value))
            CAMERA_PREVIEW_MODE -> checkIfValuePresented(value, SetCameraPreviewMode(barcodeCameraView, this, value))
            // Top Bar
            TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                val primaryColor = commonBarcodeCameraConfiguration[value.key] as Int
                // Requires the context to be an Activity, otherwise the cast throws; the window
                // calls use safe calls in case the window is null.
                val window = (context as Activity).window
                window?.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = primaryColor
                // Picks dark status bar icons for light backgrounds: white has luminance 1.0,
                // above 0.5, so the light-status-bar flag is set; black has 0.0, so visibility is
                // left unchanged. The assignment replaces any other system UI visibility flags.
                if (ColorUtils.calculateLuminance(primaryColor) > 0.5) {
                    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                binding.cameraTopToolbar.setBackgroundColor(primaryColor)
                barcodeCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(primaryColor)
            }
            // This branch does not go through checkIfValuePresented, so it restyles the buttons
            // even when neither key is in the map, using both defaults in that case.
            TOP_BAR_BUTTONS_COLOR, TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // Both colors are resolved here, each falling back to its default resource
                val toolButtonColor = if (commonBarcodeCameraConfiguration.containsKey(TOP_BAR_BUTTONS_COLOR.key)) {
                    commonBarcodeCameraConfiguration[TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                }
                val toolButtonInactiveColor =
                    if (commonBarcodeCameraConfiguration.containsKey(TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        commonBarcodeCameraConfiguration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(
                            context, R.color.gallero_sdk_camera_tool_button_color_inactive
                        )
                    }
                // ColorStateList uses the first row that matches, so a pressed button gets the
                // active color whether checked or not, a checked one gets it too, and only an
                // unpressed unchecked one gets the inactive color.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                )
                // Colors line up with the state rows by index: active, active, inactive.
                val colors = intArrayOf(toolButtonColor, toolButtonColor, toolButtonInactiveColor)
                val stateSet = ColorStateList(states, colors)
                binding.flashIcon.setColorFilter(stateSet)
                binding.cancelView.setColorFilter(stateSet, toolButtonColor)
                // The permission screen text and icon take only the active color, not the state
                // list.
                barcodeCameraView.permissionBinding.cameraPermissionDescription.setTextColor(toolButtonColor)
                barcodeCameraView.permissionBinding.enableCameraBtn.setTextColor(toolButtonColor)
                barcodeCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(toolButtonColor)
            }
            // Camera view
            CAMERA_OVERLAY_COLOR -> checkIfValuePresented(value, SetFinderOverlayColor(barcodeCameraView, this, value))
            // Viewfinder
            FINDER_LINE_COLOR -> checkIfValuePresented(value, SetFinderStrokeColor(barcodeCameraView, this, value))
            FINDER_TEXT_HINT_COLOR -> checkIfValuePresented(value, SetFinderDescriptionTextColor(barcodeCameraView, this, value))
            // Unlike its neighbours, this applier is built without the parameter itself.
            FINDER_ASPECT_RATIO -> checkIfValuePresented(value, SetRequiredAspectRatios(barcodeCameraView, this))
            FINDER_LINE_WIDTH -> checkIfValuePresented(value, SetFinderStrokeWidth(barcodeCameraView, this, value))
            CANCEL_BUTTON_TITLE -> checkIfValuePresented(value) {
                val cancelButtonTitle = commonBarcodeCameraConfiguration[value.key] as String
                binding.cancelView.text = cancelButtonTitle
            }
            CANCEL_BUTTON_ICON -> checkIfValuePresented(value, SetCancelViewImageResource(binding, this, value))
            FINDER_TEXT_HINT -> checkIfValuePresented(value, SetFinderDescriptionText(barcodeCameraView, this, value))
            ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(value, SetCameraPermissionDescriptionText(barcodeCameraView, this, value))
            ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(value, SetEnableCameraButtonText(barcodeCameraView, this, value))
            USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(value) {
                val areUseButtonAllCaps = commonBarcodeCameraConfiguration[value.key] as Boolean
                binding.cancelView.isAllCaps = areUseButtonAllCaps
                barcodeCameraView.permissionBinding.enableCameraBtn.isAllCaps = areUseButtonAllCaps
            }
            AUTO_CANCEL_TIMEOUT -> checkIfValuePresented(value) {
                val autoCancelTimeout = commonBarcodeCameraConfiguration[value.key] as Int
                barcodeCameraViewModel.setAutoCancelTimeout(autoCancelTimeout)
            }
            INITIAL_SCAN_TIMEOUT -> checkIfValuePresented(value) {
                // Needs a Long in the map; a boxed Int such as 500 fails this cast even though the
                // number fits.
                val timeout = commonBarcodeCameraConfiguration[value.key] as Long
                barcodeCameraViewModel.setInitialScanDelayMs(timeout)
            }
            MINIMUM_TEXT_LENGTH -> checkIfValuePresented(value, SetMinimumTextLength(barcodeCameraViewModel, this, value))
            MAXIMUM_TEXT_LENGTH -> checkIfValuePresented(value, SetMaximumTextLength(barcodeCameraViewModel, this, value))
            MINIMUM_1D_QUIET_ZONE_SIZE -> checkIfValuePresented(value, SetMinimum1DQuietZoneSize(barcodeCameraViewModel, this, value))
            GS1_DECODING_ENABLED -> checkIfValuePresented(value, SetGs1DecodingEnabled(barcodeCameraViewModel, this, value))
            MSI_PLESSEY_CHECKSUM_ALGORITHMS -> checkIfValuePresented(value, SetMsiPlesseyChecksumAlgorithms(barcodeCameraViewModel, this, value))
            STRIP_CHECK_DIGITS -> checkIfValuePresented(value, SetStripCheckDigits(barcodeCameraViewModel, this, value))
            LOW_POWER_MODE -> checkIfValuePresented(value, SetLowPowerMode(barcodeCameraViewModel, this, value))
            CODE_DENSITY -> checkIfValuePresented(value, SetCodeDensity(barcodeCameraViewModel, this, value))
            // Applies several view and view model settings from one SelectionOverlayConfiguration
            // object.
            BARCODE_SELECTION_OVERLAY_CONFIGURATION ->
                    checkIfValuePresented(BARCODE_SELECTION_OVERLAY_CONFIGURATION) {
                        if (commonBarcodeCameraConfiguration.containsKey(value.key)) {
                            val selectionOverlayConfiguration = commonBarcodeCameraConfiguration[value.key] as SelectionOverlayConfiguration
                            barcodeCameraView.setSelectionOverlayEnabled(selectionOverlayConfiguration.overlayEnabled)
                            barcodeCameraViewModel.setAutomaticSelectionEnabled(selectionOverlayConfiguration.automaticSelectionEnabled)
                            // Auto-stop is the inverse of overlay visibility: overlayEnabled true
                            // gives auto-stop false, and false gives true.
                            barcodeCameraViewModel.setAutoStopOnSuccess(!selectionOverlayConfiguration.overlayEnabled)
                            if (selectionOverlayConfiguration.overlayEnabled) {
                                // While the selection overlay is shown, detections are not hidden after a success
                                barcodeCameraView.setSuccessfulDetectionInterval(0L)
                            }
                            barcodeCameraView.setSelectionOverlayTextColor(selectionOverlayConfiguration.textColor)
                            barcodeCameraView.setSelectionOverlayTextFormat(selectionOverlayConfiguration.textFormat)
                            barcodeCameraView.setSelectionOverlayTextContainerColor(selectionOverlayConfiguration.textContainerColor)
                            barcodeCameraView.setSelectionOverlayPolygonColor(selectionOverlayConfiguration.polygonColor)
                            // The highlighted colors are nullable and are set only when non-null,
                            // leaving the view's current values otherwise.
                            selectionOverlayConfiguration.highlightedTextColor?.let {
                                barcodeCameraView.setSelectionOverlayHighlightedTextColor(it)
                            }
                            selectionOverlayConfiguration.highlightedTextContainerColor?.let {
                                barcodeCameraView.setSelectionOverlayHighlightedTextContainerColor(it)
                            }
                            selectionOverlayConfiguration.highlightedPolygonColor?.let {
                                barcodeCameraView.setSelectionOverlayHighlightedPolygonColor(it)
                            }
                        } else {
                            // Without a selection overlay, scanning stops on the first success
                            barcodeCameraViewModel.setAutoStopOnSuccess(true)
                        }
                    }
            else -> { }
        }
    }

    // Gets its result from a single containsKey check on the stored map. A present key runs the
    // block with true as its receiver and returns true; a missing key skips the block and returns
    // null rather than false. A key mapped to null still counts as present, so the block's cast
    // then decides what happens.
    fun checkIfValuePresented(value: CommonBarcodeScannerConfigurationParams, block: Any.() -> Unit): Boolean? {
        val isPresented = with(commonBarcodeCameraConfiguration) {
            containsKey(value.key)
        }

        if (isPresented) {
            block(isPresented)
            return isPresented
        }

        return null
    }
}
