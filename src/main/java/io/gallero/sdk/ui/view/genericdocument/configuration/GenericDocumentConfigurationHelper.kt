/*
 * Keeps a map of configuration values keyed by parameter key and applies them one parameter at a
 * time, so setConfiguration must come first. applyConfigurationValue reads that map, casts the
 * stored value to the type its target expects, and writes it to one of several targets: the camera
 * view model, the camera view and its permission view, the field list, or the shared
 * GenericDocumentViewConfiguration. Most parameters do nothing when their key is absent, which
 * leaves the target as it was. The two top-bar button colours are the exception.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.applyTopBarBackgroundColor
import io.gallero.sdk.ui.configuration.topBarButtonColors
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentViewConfiguration

/**
 * Applies the values of [GenericDocumentRecognizerConfigurationParams] to the generic document
 * screen: camera view model and view, field list, and the view configuration both views share.
 */
class GenericDocumentConfigurationHelper {

    /**
     * Starts empty and is replaced wholesale, not merged, by setConfiguration, which keeps the
     * given map itself rather than a copy.
     */
    private var configuration: Map<String, Any> = HashMap()

    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    /**
     * The suppression covers casts to generic types such as List<RootDocumentType>, which cannot
     * be checked at run time. A stored value of the wrong plain type, for example a String where
     * an Int is cast, makes the cast throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun applyConfigurationValue(
        param: GenericDocumentRecognizerConfigurationParams,
        cameraViewModel: GenericDocumentCameraViewModel,
        cameraView: GenericDocumentCameraView,
        listView: GenericDocumentFieldListView,
        viewConfiguration: GenericDocumentViewConfiguration,
        context: Context
    ) {
        // Bindings are fetched once so every branch below writes to the same view objects.
        val camera = cameraView.binding
        val list = listView.binding
        val permission = cameraView.permissionBinding
        when (param) {
            // Sets the flash flow through the view model's flashEnabled property.
            GenericDocumentRecognizerConfigurationParams.FLASH_ENABLED -> ifPresent(param) { cameraViewModel.flashEnabled = it as Boolean }
            GenericDocumentRecognizerConfigurationParams.ORIENTATION_LOCK_MODE -> ifPresent(param) {
                cameraView.setCameraOrientationMode(it as CameraOrientationMode)
            }
            GenericDocumentRecognizerConfigurationParams.CAMERA_MODULE -> ifPresent(param) { cameraView.setCameraModule(it as CameraModule) }
            GenericDocumentRecognizerConfigurationParams.CAMERA_PREVIEW_MODE -> ifPresent(param) {
                cameraView.setCameraPreviewMode(it as CameraPreviewMode)
            }
            // The colour is passed for both the camera toolbar and the permission view.
            GenericDocumentRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> ifPresent(param) {
                applyTopBarBackgroundColor(context, it as Int, camera.cameraTopToolbar, permission.cameraPermissionView)
            }
            // Both colour parameters share one branch that reads both keys itself instead of using
            // ifPresent, so it always runs and falls back to resource colours. Applying either one
            // recolours with the pair. With only the active colour stored, the flash icon gets
            // that colour plus the default inactive one, and the cancel view, permission text,
            // button and icon get the active colour.
            GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // as Int? turns a missing key into null for the elvis fallback, but a non-Int
                // value still throws.
                val active = configuration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int?
                    ?: ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                val inactive = configuration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int?
                    ?: ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                val states = topBarButtonColors(active, inactive)
                camera.flashIcon.setColorFilter(states)
                camera.cancelView.setColorFilter(states, active)
                permission.cameraPermissionDescription.setTextColor(active)
                permission.enableCameraBtn.setTextColor(active)
                permission.cameraPermissionIcon.setColorFilter(active)
            }
            // Overlay colour, stroke colour and stroke width all go to the finder overlay of the
            // camera binding.
            GenericDocumentRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR -> ifPresent(param) { camera.finderOverlay.setOverlayColor(it as Int) }
            GenericDocumentRecognizerConfigurationParams.FINDER_LINE_COLOR -> ifPresent(param) { camera.finderOverlay.setStrokeColor(it as Int) }
            // The stored width must be an Int here.
            GenericDocumentRecognizerConfigurationParams.FINDER_LINE_WIDTH -> ifPresent(param) { camera.finderOverlay.setStrokeWidth(it as Int) }
            GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT_COLOR -> ifPresent(param) {
                viewConfiguration.fieldsCountTextColor = it as Int
            }
            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_HIGH_COLOR -> ifPresent(param) {
                viewConfiguration.fieldConfidenceHighColor = it as Int
            }
            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_MODERATE_COLOR -> ifPresent(param) {
                viewConfiguration.fieldConfidenceModerateColor = it as Int
            }
            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_LOW_COLOR -> ifPresent(param) {
                viewConfiguration.fieldConfidenceLowColor = it as Int
            }
            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_TEXT_COLOR -> ifPresent(param) {
                viewConfiguration.fieldConfidenceTextColor = it as Int
            }
            GenericDocumentRecognizerConfigurationParams.TIP_TEXT_COLOR -> ifPresent(param) { viewConfiguration.tipTextColor = it as Int }
            GenericDocumentRecognizerConfigurationParams.TIP_BACKGROUND_COLOR -> ifPresent(param) {
                viewConfiguration.tipBackgroundColor = it as Int
            }
            // After the cast, it is smart-cast to Int, so the bottom sheet call needs no second
            // cast. The colour goes both to the shared configuration and straight to the sheet.
            GenericDocumentRecognizerConfigurationParams.DETAILS_BACKGROUND_COLOR -> ifPresent(param) {
                viewConfiguration.backgroundColor = it as Int
                listView.setBottomSheetBackgroundColor(it)
            }
            GenericDocumentRecognizerConfigurationParams.DETAILS_PRIMARY_COLOR -> ifPresent(param) {
                listView.setBottomSheetPrimaryColor(it as Int)
                viewConfiguration.primaryColor = it
            }
            GenericDocumentRecognizerConfigurationParams.DETAILS_ACTION_COLOR -> ifPresent(param) {
                viewConfiguration.actionColor = it as Int
                // ColorStateList.valueOf gives one tint for every button state.
                list.genericDocumentSubmitButton.backgroundTintList = ColorStateList.valueOf(it)
            }
            GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_TITLE -> ifPresent(param) { camera.cancelView.text = it as String }
            // The stored Int is passed on as a drawable resource id.
            GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_ICON -> ifPresent(param) {
                camera.cancelView.setImageDrawableResource(it as Int)
            }
            GenericDocumentRecognizerConfigurationParams.CLEAR_BUTTON_TITLE -> ifPresent(param) {
                list.genericDocumentClearButton.text = it as String
            }
            GenericDocumentRecognizerConfigurationParams.SUBMIT_BUTTON_TITLE -> ifPresent(param) {
                list.genericDocumentSubmitButton.text = it as String
            }
            // These texts are only stored in the shared configuration; no view is touched here.
            GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT -> ifPresent(param) { viewConfiguration.fieldsCountText = it as String }
            GenericDocumentRecognizerConfigurationParams.CONFIDENCE_VALUE -> ifPresent(param) { viewConfiguration.confidenceValue = it as String }
            GenericDocumentRecognizerConfigurationParams.SCAN_BACK_SIDE_TITLE -> ifPresent(param) {
                viewConfiguration.scanBackSideTitle = it as String
            }
            GenericDocumentRecognizerConfigurationParams.SCAN_FRONT_SIDE_TITLE -> ifPresent(param) {
                viewConfiguration.scanFrontSideTitle = it as String
            }
            GenericDocumentRecognizerConfigurationParams.START_SCANNING_TITLE -> ifPresent(param) {
                viewConfiguration.startScanningTitle = it as String
            }
            GenericDocumentRecognizerConfigurationParams.SCANNED_EVERYTHING_TITLE -> ifPresent(param) {
                viewConfiguration.scannedEverythingTitle = it as String
            }
            GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> ifPresent(param) {
                permission.cameraPermissionDescription.text = it as String
            }
            GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> ifPresent(param) {
                permission.enableCameraBtn.text = it as String
            }
            GenericDocumentRecognizerConfigurationParams.IMAGE_TITLE -> ifPresent(param) { viewConfiguration.imageTitle = it as String }
            GenericDocumentRecognizerConfigurationParams.NO_DATA_TITLE -> ifPresent(param) { viewConfiguration.noDataTitle = it as String }
            // Document types and sharpness go to the scanner through the view model, not to any
            // view.
            GenericDocumentRecognizerConfigurationParams.ACCEPTED_DOCUMENT_TYPES -> ifPresent(param) {
                cameraViewModel.setAcceptedDocumentTypes(it as List<RootDocumentType>)
            }
            GenericDocumentRecognizerConfigurationParams.SHARPNESS_ACCEPTANCE_FACTOR -> ifPresent(param) {
                cameraViewModel.setSharpnessAcceptanceFactor(it as Float)
            }
            // One flag sets all caps on all four buttons at once.
            GenericDocumentRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS -> ifPresent(param) {
                val allCaps = it as Boolean
                camera.cancelView.isAllCaps = allCaps
                permission.enableCameraBtn.isAllCaps = allCaps
                list.genericDocumentClearButton.isAllCaps = allCaps
                list.genericDocumentSubmitButton.isAllCaps = allCaps
            }
            // The field list looks entries up by a field type's normalizedName, as the adapter's
            // binding shows.
            GenericDocumentRecognizerConfigurationParams.FIELDS_DISPLAY_CONFIGURATION -> ifPresent(param) {
                viewConfiguration.fieldsDisplayMap = it as Map<String, FieldProperties>
            }
            GenericDocumentRecognizerConfigurationParams.DOCUMENTS_DISPLAY_CONFIGURATION -> ifPresent(param) {
                viewConfiguration.documentDisplayMap = it as Map<String, DocumentProperties>
            }
            // The same set goes to the list configuration and to the scanner's excludedFieldTypes;
            // it is smart-cast after the first cast.
            GenericDocumentRecognizerConfigurationParams.EXCLUDED_FIELD_TYPES -> ifPresent(param) {
                viewConfiguration.excludedFields = it as Set<String>
                cameraViewModel.scanner.excludedFieldTypes = it
            }
        }
    }

    /** Runs the block with the stored value when the configuration holds the parameter. */
    private fun ifPresent(param: GenericDocumentRecognizerConfigurationParams, block: (Any) -> Unit) {
        // An absent key gives null and skips the block, so the target keeps whatever value it had.
        configuration[param.key]?.let(block)
    }
}
