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
import java.util.HashMap

class CommonBarcodeCameraConfigurationHelper {

    private var commonBarcodeCameraConfiguration: Map<String, Any> = hashMapOf()

    /**
     * The map is stored by reference, so later changes the caller makes to it are seen by every
     * following applyConfigurationValue call.
     */
    fun setConfiguration(map: Map<String, Any>) {
        commonBarcodeCameraConfiguration = map
    }

    fun getConfiguration() = commonBarcodeCameraConfiguration

    fun isPlaySuccessBeep() = playSuccessBeep

    /**
     * Stays true unless SUCCESS_BEEP_ENABLED is present and applied.
     */
    private var playSuccessBeep = true

    /**
     * Customizes camera view with commonBarcodeCameraConfiguration property of type Map<String, Any>
     */
    @Suppress("SENSELESS_COMPARISON")
    fun applyConfigurationValue(
        value: CommonBarcodeScannerConfigurationParams,
        barcodeCameraViewModel: BarcodeCameraViewModel,
        barcodeCameraView: BarcodeCameraView,
        context: Context
    ) {
        val binding = barcodeCameraView.cameraBinding
        when (value) {
            BARCODE_FILTER -> checkIfValuePresented(value) {
                val barcodeFilter = commonBarcodeCameraConfiguration[value.key] as IBarcodeFilter
                barcodeCameraViewModel.barcodeFilter = barcodeFilter
            }
            BARCODE_FORMATS_FILTER -> checkIfValuePresented(value) {
                (commonBarcodeCameraConfiguration[value.key] as? ArrayList<String>)?.also { filterArray ->
                    val allBarcodeFormats: MutableSet<BarcodeFormat> = hashSetOf()
                    if (filterArray.isEmpty()) {
                        // An empty list is filled in place, so the list stored in the
                        // configuration map now holds the supported format names.
                        filterArray.addAll(barcodeCameraViewModel.supportedFormats.map { it.name })
                    } else {
                        // BarcodeFormat.valueOf throws IllegalArgumentException for a name that is
                        // not an exact enum constant name.
                        filterArray.forEach { format -> allBarcodeFormats.add(BarcodeFormat.valueOf(format)) }
                    }
                    barcodeCameraViewModel.allowedFormats = allBarcodeFormats
                }
            }
            ACCEPTED_DOCUMENT_FORMATS -> checkIfValuePresented(value) {
                (commonBarcodeCameraConfiguration[value.key] as? ArrayList<String>)?.also { arrayList ->
                    val formats = arrayList.map { DocumentFormat.valueOf(it) }
                    barcodeCameraViewModel.acceptedDocumentFormats = formats.toSet()
                }
            }
            ENGINE_MODE -> checkIfValuePresented(value) {
                (commonBarcodeCameraConfiguration[value.key] as? String)?.also {
                    barcodeCameraViewModel.engineMode =
                        EngineMode.valueOf(commonBarcodeCameraConfiguration[value.key] as String)
                }
            }
            FLASH_ENABLED -> checkIfValuePresented(value) {
                barcodeCameraViewModel.flashEnabled = commonBarcodeCameraConfiguration[value.key] as Boolean
            }
            SUCCESS_BEEP_ENABLED -> checkIfValuePresented(value) {
                playSuccessBeep = commonBarcodeCameraConfiguration[value.key] as Boolean
            }
            ORIENTATION_LOCK_MODE -> checkIfValuePresented(value) {
                // Only the exact strings "PORTRAIT" and "LANDSCAPE" lock the orientation; anything
                // else, including "portrait", means NONE.
                val orientationLockMode: PredefinedOrientationLockMode = when (commonBarcodeCameraConfiguration[value.key] as String) {
                    "PORTRAIT" -> PredefinedOrientationLockMode.PORTRAIT
                    "LANDSCAPE" -> PredefinedOrientationLockMode.LANDSCAPE
                    else -> PredefinedOrientationLockMode.NONE
                }
                barcodeCameraView.orientationLockMode = orientationLockMode
            }
            CAMERA_MODULE -> checkIfValuePresented(value) {
                val configuration = commonBarcodeCameraConfiguration[value.key] as Map<String, Any>
                // All four entries must be present; the numeric ones must be boxed as Double, not
                // Int, or the cast throws. A width of 1280.9 becomes 1280, because toInt
                // truncates.
                val cameraModule = CameraModule(
                    configuration["cameraFacing"] as String,
                    (configuration["desiredPreviewWidth"] as Double).toInt(),
                    (configuration["desiredPreviewHeight"] as Double).toInt(),
                    (configuration["cameraZoomFactor"] as Double).toFloat()
                )
                barcodeCameraView.setCameraModule(cameraModule)
            }
            CAMERA_ZOOM_FACTOR -> checkIfValuePresented(value) {
                val cameraZoomFactor = commonBarcodeCameraConfiguration[value.key] as Double
                // copy keeps facing and preview size and replaces only the zoom, so this works on
                // top of a module set by CAMERA_MODULE.
                barcodeCameraView.cameraModule = barcodeCameraView.cameraModule.copy(cameraZoomFactor = cameraZoomFactor.toFloat())
            }
            CAMERA_ZOOM_RANGE -> checkIfValuePresented(value) {
                // A missing or non-String value selects CONTINUOUS, while a String that names no
                // ZoomRange constant throws.
                barcodeCameraView.barcodeCameraPreview.cameraZoomRange =
                    (commonBarcodeCameraConfiguration[value.key] as? String)?.let {
                        ZoomRange.valueOf(it)
                    } ?: kotlin.run { ZoomRange.CONTINUOUS }
            }
            LOCK_MIN_FOCUS_DISTANCE -> checkIfValuePresented(value) {
                barcodeCameraView.barcodeCameraPreview.lockMinFocusDistance = commonBarcodeCameraConfiguration[value.key] as Boolean
            }
            CAMERA_PREVIEW_MODE -> checkIfValuePresented(value) {
                val configuration = commonBarcodeCameraConfiguration[value.key] as Map<String, Any>
                val cameraPreviewMode = CameraPreviewMode(
                    configuration["drawHighlightsAndTextOverlays"] as Boolean,
                    configuration["drawContoursAndCornerIndicator"] as Boolean
                )
                barcodeCameraView.cameraPreviewMode = cameraPreviewMode
            }
            // Top Bar
            TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                val primaryColor = commonBarcodeCameraConfiguration[value.key] as Int
                // The context must be an Activity, or this cast throws ClassCastException.
                val window = (context as Activity).window
                window?.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = primaryColor
                // Light colors get dark status bar icons; white has luminance 1.0 and qualifies,
                // mid grey 0x808080 is about 0.22 and does not.
                if (ColorUtils.calculateLuminance(primaryColor) > 0.5) {
                    // This assignment replaces every other system UI flag, and nothing here clears
                    // it again for a dark color.
                    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                binding.cameraTopToolbar.setBackgroundColor(primaryColor)
                barcodeCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(primaryColor)
            }
            // There is no presence check, so both defaults are applied even when neither key is
            // set; handling either parameter gives the same result.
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
                // ColorStateList takes the first matching entry, so pressed wins over checked, and
                // any button not checked gets the inactive color.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                )
                val colors = intArrayOf(toolButtonColor, toolButtonColor, toolButtonInactiveColor)
                val stateSet = ColorStateList(states, colors)
                binding.flashIcon.setColorFilter(stateSet)
                // The second argument is the default color for states the list does not match.
                binding.cancelView.setColorFilter(stateSet, toolButtonColor)
                barcodeCameraView.permissionBinding.cameraPermissionDescription.setTextColor(toolButtonColor)
                barcodeCameraView.permissionBinding.enableCameraBtn.setTextColor(toolButtonColor)
                barcodeCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(toolButtonColor)
            }
            // Camera view
            CAMERA_OVERLAY_COLOR -> checkIfValuePresented(value) {
                val cameraOverlayColor = commonBarcodeCameraConfiguration[value.key] as Int
                barcodeCameraView.cameraOverlayColor = cameraOverlayColor
            }
            // Viewfinder
            FINDER_LINE_COLOR -> checkIfValuePresented(value) {
                val finderLineColor = commonBarcodeCameraConfiguration[value.key] as Int
                barcodeCameraView.finderLineColor = finderLineColor
            }
            FINDER_TEXT_HINT_COLOR -> checkIfValuePresented(value) {
                val finderTextHintColor = commonBarcodeCameraConfiguration[value.key] as Int
                barcodeCameraView.finderTextHintColor = finderTextHintColor
            }
            FINDER_ASPECT_RATIO -> checkIfValuePresented(value) {
                // The ratio must be boxed as Double; an Int value makes the cast throw.
                barcodeCameraView.viewFinderAspectRatio = commonBarcodeCameraConfiguration[FINDER_ASPECT_RATIO.key] as Double
            }
            FINDER_LINE_WIDTH -> checkIfValuePresented(value) {
                val finderLineWidth = commonBarcodeCameraConfiguration[value.key] as Double
                barcodeCameraView.finderLineWidth = finderLineWidth.toFloat()
            }
            CANCEL_BUTTON_TITLE -> checkIfValuePresented(value) {
                val cancelButtonTitle = commonBarcodeCameraConfiguration[value.key] as String
                binding.cancelView.text = cancelButtonTitle
            }
            CANCEL_BUTTON_ICON -> checkIfValuePresented(value) {
                binding.cancelView.setIconDrawable(
                    commonBarcodeCameraConfiguration[value.key] as String
                )
            }
            FINDER_TEXT_HINT -> checkIfValuePresented(value) {
                val finderTextHint = commonBarcodeCameraConfiguration[value.key] as String
                barcodeCameraView.finderTextHint = finderTextHint
            }
            ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(value) {
                (commonBarcodeCameraConfiguration[value.key] as? String)?.let {
                    barcodeCameraView.enableCameraExplanationText = it
                }
            }
            ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(value) {
                (commonBarcodeCameraConfiguration[value.key] as? String)?.let { enableCameraButtonTitle ->
                    barcodeCameraView.enableCameraButtonTitle = enableCameraButtonTitle
                }
            }
            USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(value) {
                val areUseButtonAllCaps = commonBarcodeCameraConfiguration[value.key] as Boolean
                binding.cancelView.isAllCaps = areUseButtonAllCaps
                barcodeCameraView.permissionBinding.enableCameraBtn.isAllCaps = areUseButtonAllCaps
            }
            AUTO_CANCEL_TIMEOUT -> checkIfValuePresented(value) {
                // The cast requires a boxed Int, so a Long value throws here.
                val autoCancelTimeout = commonBarcodeCameraConfiguration[value.key] as Int
                barcodeCameraViewModel.autoCancelTimeout = autoCancelTimeout
            }
            INITIAL_SCAN_TIMEOUT -> checkIfValuePresented(value) {
                // Unlike AUTO_CANCEL_TIMEOUT, this cast requires a boxed Long; an Int value throws
                // ClassCastException.
                val timeout = commonBarcodeCameraConfiguration[value.key] as Long
                barcodeCameraViewModel.initialScanDelayMs = timeout
            }
            MINIMUM_TEXT_LENGTH -> checkIfValuePresented(value) {
                barcodeCameraViewModel.minimumTextLength = commonBarcodeCameraConfiguration[value.key] as Int
            }
            MAXIMUM_TEXT_LENGTH -> checkIfValuePresented(value) {
                barcodeCameraViewModel.maximumTextLength = commonBarcodeCameraConfiguration[value.key] as Int
            }
            MINIMUM_1D_QUIET_ZONE_SIZE -> checkIfValuePresented(value) {
                barcodeCameraViewModel.minimum1DQuietZoneSize = commonBarcodeCameraConfiguration[value.key] as Int
            }
            GS1_DECODING_ENABLED -> checkIfValuePresented(value) {
                barcodeCameraViewModel.gs1HandlingEnabled = commonBarcodeCameraConfiguration[value.key] as Boolean
            }
            MSI_PLESSEY_CHECKSUM_ALGORITHMS -> checkIfValuePresented(value) {
                (commonBarcodeCameraConfiguration[value.key] as? ArrayList<HashMap<String, Any>>)?.also {
                    barcodeCameraViewModel.msiPlesseyChecksumAlgorithms = it.mapToMsiChecksumAlgorithm()
                }
            }
            STRIP_CHECK_DIGITS -> checkIfValuePresented(value) {
                barcodeCameraViewModel.stripCheckDigits = commonBarcodeCameraConfiguration[value.key] as Boolean
            }
            LOW_POWER_MODE -> checkIfValuePresented(value) {
                barcodeCameraViewModel.lowPowerModeEnabled = commonBarcodeCameraConfiguration[value.key] as Boolean
            }
            CODE_DENSITY -> checkIfValuePresented(value) {
                val codeDensity = commonBarcodeCameraConfiguration[value.key] as String
                // The name must match a CodeDensity constant exactly, or valueOf throws.
                barcodeCameraViewModel.codeDensity = CodeDensity.valueOf(codeDensity)
            }
            BARCODE_SELECTION_OVERLAY_CONFIGURATION ->
                    checkIfValuePresented(BARCODE_SELECTION_OVERLAY_CONFIGURATION) {
                        if (commonBarcodeCameraConfiguration.containsKey(value.key)) {
                            // The stored value must already be a SelectionOverlayConfiguration
                            // object, not a nested map like CAMERA_MODULE.
                            val selectionOverlayConfiguration = commonBarcodeCameraConfiguration[value.key] as SelectionOverlayConfiguration
                            barcodeCameraView.selectionOverlayEnabled = selectionOverlayConfiguration.overlayEnabled
                            barcodeCameraViewModel.automaticSelectionEnabled = selectionOverlayConfiguration.automaticSelectionEnabled
                            // Auto stop is the inverse of the overlay flag, so with the overlay
                            // the user picks a code instead of scanning ending on the first
                            // result.
                            barcodeCameraViewModel.autoStopOnSuccess = !selectionOverlayConfiguration.overlayEnabled
                            if (selectionOverlayConfiguration.overlayEnabled) {
                                // While the selection overlay is shown, detections are not hidden after a success
                                barcodeCameraView.successfulDetectionInterval = 0L
                            }
                            barcodeCameraView.selectionOverlayTextColor = selectionOverlayConfiguration.textColor
                            barcodeCameraView.selectionOverlayTextFormat = selectionOverlayConfiguration.textFormat
                            barcodeCameraView.selectionOverlayTextContainerColor = selectionOverlayConfiguration.textContainerColor
                            barcodeCameraView.selectionOverlayPolygonColor = selectionOverlayConfiguration.polygonColor
                            // A null highlighted color leaves the view's current value unchanged.
                            selectionOverlayConfiguration.highlightedTextColor?.let {
                                barcodeCameraView.selectionOverlayHighlightedTextColor = it
                            }
                            selectionOverlayConfiguration.highlightedTextContainerColor?.let {
                                barcodeCameraView.selectionOverlayHighlightedTextContainerColor = it
                            }
                            selectionOverlayConfiguration.highlightedPolygonColor?.let {
                                barcodeCameraView.selectionOverlayHighlightedPolygonColor = it
                            }
                        } else {
                            // Without a selection overlay, scanning stops on the first success
                            barcodeCameraViewModel.autoStopOnSuccess = true
                        }
                    }
            else -> { }
        }
    }

    /**
     * Runs block only when the key exists, with the Boolean true as receiver, and returns true in
     * that case or null otherwise, never false.
     */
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
