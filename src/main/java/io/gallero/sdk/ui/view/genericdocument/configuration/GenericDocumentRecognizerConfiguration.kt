/*
 * Collects the generic document scanner's screen settings as entries in one string-keyed map of
 * Serializable values, each setter writing a single entry under a key taken from
 * GenericDocumentRecognizerConfigurationParams. fromJson parses a JSON string with Gson into a
 * GenericDocumentRecognizerJsonConfiguration, then modifyFromJsonConfiguration copies every
 * non-null JSON property through its matching setter. On the way it converts colors, enums,
 * numbers and format strings to SDK types. The map is the only state: a later write to a key
 * replaces the earlier value, and a setting never written is simply absent from the map rather
 * than stored with a default.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.configuration.json.GenericDocumentRecognizerJsonConfiguration
import io.gallero.sdk.ui.view.genericdocument.configuration.json.toSdk
import io.gallero.sdk.util.toAndroidFormatString

import java.io.Serializable

/**
 * Holds no settings fields of its own; every value set here lives only in
 * genericDocumentConfiguration, so code reading the settings must look them up by the same
 * parameter keys the setters use.
 */
class GenericDocumentRecognizerConfiguration {
    /**
     * Values must be Serializable, which is why setters take ArrayList, HashMap and HashSet
     * instead of the Kotlin List, Map and Set interfaces, none of which are typed as Serializable.
     * A plain HashMap is not synchronized, so writes from one thread and reads from another need
     * outside coordination.
     */
    val genericDocumentConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * Only properties that are non-null in the JSON object are applied, and no two statements
     * write the same key, so the order of the steps below does not change the result. Calling this
     * on an existing configuration overlays the JSON on it: keys the JSON leaves out keep their
     * current entries.
     */
    fun modifyFromJsonConfiguration(jsonConfig: GenericDocumentRecognizerJsonConfiguration) {
        jsonConfig.flashEnabled?.let { setFlashEnabled(it) }
        // Two null checks are needed here because the conversion itself can yield null; in that
        // case no orientation entry is written, even though the JSON contained a value.
        jsonConfig.orientationLockMode?.let { jsonOrientationLockMode ->
            jsonOrientationLockMode.toSdk()?.let { setOrientationLockMode(it) }
        }
        jsonConfig.cameraModule?.let { setCameraModule(it.toSdk()) }
        jsonConfig.topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }
        jsonConfig.topBarButtonsActiveColor?.let { setTopBarButtonsColor(it.toSdk()) }
        jsonConfig.topBarButtonsInactiveColor?.let { setTopBarButtonsInactiveColor(it.toSdk()) }
        jsonConfig.cameraOverlayColor?.let { setCameraOverlayColor(it.toSdk()) }
        jsonConfig.finderLineColor?.let { setFinderLineColor(it.toSdk()) }
        // The JSON number passes through Double and is then truncated toward zero, so 2.7 becomes
        // 2 and -1.5 becomes -1. Kotlin's Double.toInt clamps values outside the Int range to
        // Int.MIN_VALUE or Int.MAX_VALUE.
        jsonConfig.finderLineWidth?.let { setFinderLineWidth(it.toDouble().toInt()) }
        jsonConfig.fieldsCountTextColor?.let { setFieldsCountTextColor(it.toSdk()) }
        jsonConfig.fieldConfidenceHighColor?.let { setFieldConfidenceHighColor(it.toSdk()) }
        jsonConfig.fieldConfidenceModerateColor?.let { setFieldConfidenceModerateColor(it.toSdk()) }
        jsonConfig.fieldConfidenceLowColor?.let { setFieldConfidenceLowColor(it.toSdk()) }
        jsonConfig.fieldConfidenceTextColor?.let { setFieldConfidenceTextColor(it.toSdk()) }
        jsonConfig.tipTextColor?.let { setTipTextColor(it.toSdk()) }
        jsonConfig.tipBackgroundColor?.let { setTipBackgroundColor(it.toSdk()) }
        jsonConfig.detailsBackgroundColor?.let { setDetailsBackgroundColor(it.toSdk()) }
        jsonConfig.detailsPrimaryColor?.let { setDetailsPrimaryColor(it.toSdk()) }
        jsonConfig.detailsActionColor?.let { setDetailsActionColor(it.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }
        jsonConfig.clearButtonTitle?.let { setClearButtonTitle(it) }
        jsonConfig.submitButtonTitle?.let { setSubmitButtonTitle(it) }
        // The map stores the converted string, not the raw JSON text, so readers of
        // FIELDS_COUNT_TEXT get the converted form.
        jsonConfig.fieldsCountText?.let { setFieldsCountText(it.toAndroidFormatString()) }
        jsonConfig.confidenceValue?.let { setConfidenceValue(it.toAndroidFormatString()) }
        jsonConfig.scanBackSideTitle?.let { setScanBackSideTitle(it) }
        jsonConfig.scanFrontSideTitle?.let { setScanFrontSideTitle(it) }
        jsonConfig.startScanningTitle?.let { setStartScanningTitle(it) }
        jsonConfig.scannedEverythingTitle?.let { setScannedEverythingTitle(it) }
        jsonConfig.enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
        jsonConfig.imageTitle?.let { setImageTitle(it) }
        jsonConfig.noDataTitle?.let { setNoDataTitle(it) }

        // An empty JSON list is stored as an empty ArrayList rather than skipped, so it replaces
        // any list of accepted types set earlier.
        jsonConfig.acceptedDocumentTypes?.let {
            // Each JSON type is converted one by one, in the same order. The result is copied into
            // an ArrayList because the setter requires a Serializable list.
            setAcceptedDocumentTypes(ArrayList(it.map { type -> type.toSdk() }))
        }
        // Narrowing from Double to Float can round values that Float cannot represent exactly, so
        // the stored factor may differ slightly from the JSON text.
        jsonConfig.sharpnessAcceptanceFactor?.let { setSharpnessAcceptanceFactor(it.toDouble().toFloat()) }
        // Each JSON entry becomes a FieldProperties built from its display text and its converted
        // display state.
        jsonConfig.fieldsDisplayConfiguration?.let { fieldsDisplayConfigurationList ->
            val fieldsConfiguration: Map<String, FieldProperties> =
                fieldsDisplayConfigurationList.associate { configuration ->
                    val fieldProperties = FieldProperties(
                        configuration.defaultDisplayText,
                        configuration.defaultDisplayState.toSdk()
                    )
                    // associate keeps the last pair for a repeated key. With two entries named
                    // "X", the second entry's properties are the ones stored and the first is
                    // dropped without notice.
                    configuration.normalizedFieldName to fieldProperties
                }

            // The associate result is copied into a HashMap because the setter's parameter type is
            // a concrete, Serializable HashMap.
            setFieldsDisplayConfiguration(HashMap(fieldsConfiguration))
        }
        // Works like the fields block above, but DocumentProperties takes only the display text,
        // so document entries carry no display state.
        jsonConfig.documentsDisplayConfiguration?.let { documentsDisplayConfigurationList ->
            val documentsConfiguration =
                documentsDisplayConfigurationList.associate { configuration ->
                    val documentProperties = DocumentProperties(
                        configuration.defaultDisplayText
                    )
                    // As with fields, a repeated normalizedDocumentName keeps only its last entry.
                    configuration.normalizedDocumentName to documentProperties
                }

            setDocumentDisplayConfiguration(HashMap(documentsConfiguration))
        }

        jsonConfig.excludedFieldTypes?.let {
            // toSet removes duplicates before the copy into a Serializable HashSet, so ["A", "A",
            // "B"] is stored as {A, B}.
            setExcludedFieldTypes(HashSet(it.toSet()))
        }

        jsonConfig.useButtonsAllCaps?.let {
            setUseButtonsAllCaps(it)
        }

        // Only true sets the icon; false does nothing and leaves any icon set earlier in place.
        // The cancel title is stored under a different key, so the title and the icon can both end
        // up in the map.
        jsonConfig.replaceCancelButtonWithIcon?.apply {
            if (this) { setCancelButtonIcon(R.drawable.gallero_arrow_back_24) }
        }

        // A null JSON value leaves the camera preview mode key unset.
        jsonConfig.cameraPreviewMode?.let { setCameraPreviewMode(it.toSdk()) }
    }

    /**
     * Sets the accepted document types.
     * */
    fun setAcceptedDocumentTypes(documentTypes: ArrayList<RootDocumentType>) {
        // The list passed in is stored by reference rather than copied, so later changes the
        // caller makes to that list are visible through the map.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ACCEPTED_DOCUMENT_TYPES.key] =
            documentTypes
    }

    /**
     * Sets the camera module to choose between the normal camera controller and camera X controller.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        // The enum value is stored as is. It can be held here because Kotlin enum classes are
        // Serializable.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_MODULE.key] =
            cameraModule
    }

    /**
     * Sets overlay color of camera view.
     * * */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        // A ColorInt is a packed ARGB integer and is stored boxed as an Integer, which is
        // Serializable.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR.key] =
            cameraOverlayColor
    }

    /**
     * Sets the camera preview mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key] =
            cameraPreviewMode
    }

    /**
     * Sets the icon for cancel/back button
     * * */
    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        // Stores a drawable resource id, not a bitmap, so the id must resolve in the resources of
        // the app that reads it.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_ICON.key] =
            cancelButtonIcon
    }

    /**
     * Sets cancel/back button title text.
     * */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key] =
            cancelButtonTitle
    }

    /**
     * Sets clear button title.
     */
    fun setClearButtonTitle(clearButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CLEAR_BUTTON_TITLE.key] =
            clearButtonTitle
    }

    /**
     * Sets text for confidence value.
     * * */
    fun setConfidenceValue(text: String) {
        // The JSON path converts this text before calling here; a direct caller's string is stored
        // as given, with no conversion.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CONFIDENCE_VALUE.key] =
            text
    }

    /**
     * Sets action color of document view
     */
    fun setDetailsActionColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_ACTION_COLOR.key] =
            color
    }

    /**
     * Sets background color of document view
     */
    fun setDetailsBackgroundColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_BACKGROUND_COLOR.key] =
            color
    }

    /**
     * Sets primary color of document view
     */
    fun setDetailsPrimaryColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_PRIMARY_COLOR.key] =
            color
    }

    /**
     * Sets display configuration for documents, keyed by normalized document name.
     */
    fun setDocumentDisplayConfiguration(configuration: HashMap<String, DocumentProperties>) {
        // The map is stored by reference, so later changes the caller makes to it also change the
        // stored configuration.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DOCUMENTS_DISPLAY_CONFIGURATION.key] =
            configuration
    }

    /**
     * Sets title for button to enable camera (when it's disabled/restricted).
     * */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    /**
     * Sets explanation text for restricted camera.
     * * */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    /**
     * Sets excluded field ids list
     */
    fun setExcludedFieldTypes(excludedFields: HashSet<String>) {
        // The set is stored by reference; an empty set is stored as an empty entry and is not
        // treated as absent.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.EXCLUDED_FIELD_TYPES.key] =
            excludedFields
    }

    /**
     * Sets field confidence level high color.
     */
    fun setFieldConfidenceHighColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_HIGH_COLOR.key] =
            color
    }

    /**
     * Sets field confidence level low color.
     */
    fun setFieldConfidenceLowColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_LOW_COLOR.key] =
            color
    }

    /**
     * Sets field confidence level moderate color.
     */
    fun setFieldConfidenceModerateColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_MODERATE_COLOR.key] =
            color
    }

    /**
     * Sets text color when confidence value shown
     */
    fun setFieldConfidenceTextColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_TEXT_COLOR.key] =
            color
    }

    /**
     * Sets format text for fields count.
     * */
    fun setFieldsCountText(text: String) {
        // The JSON path converts this text before calling here; a direct caller's string is stored
        // without conversion.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT.key] =
            text
    }

    /**
     * Sets color of fields count text
     * */
    fun setFieldsCountTextColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT_COLOR.key] =
            color
    }

    /**
     * Sets display configuration for each field, keyed by normalized field name.
     */
    fun setFieldsDisplayConfiguration(configuration: HashMap<String, FieldProperties>) {
        // The map is stored by reference; keys are normalized field names and each value pairs
        // display text with a display state.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_DISPLAY_CONFIGURATION.key] =
            configuration
    }

    /**
     * Sets color of finder line.
     * */
    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FINDER_LINE_COLOR.key] =
            finderLineColor
    }

    /**
     * Sets width of finder line.
     * * */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // Stored as a whole Int. The JSON path truncates fractional widths before they reach this
        // setter.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FINDER_LINE_WIDTH.key] =
            finderLineWidth
    }

    /**
     * Turns on the camera flash.
     * * */
    fun setFlashEnabled(flashEnabled: Boolean) {
        // The flag is stored boxed. Passing false writes an explicit false entry, which differs
        // from leaving the key absent.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FLASH_ENABLED.key] =
            flashEnabled
    }

    /**
     * Sets text for image title.
     * */
    fun setImageTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.IMAGE_TITLE.key] = text
    }

    /**
     * Sets text for empty field's title.
     * */
    fun setNoDataTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.NO_DATA_TITLE.key] =
            text
    }

    /**
     * Sets device orientation lock mode for camera view.
     * */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        // Receives only a value the JSON conversion managed to produce; a direct caller can pass
        // any CameraOrientationMode.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    /**
     * Sets text to ask to Scan back side of the document
     * * */
    fun setScanBackSideTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCAN_BACK_SIDE_TITLE.key] =
            text
    }

    /**
     * Sets text to ask to Scan front side of the document
     * * */
    fun setScanFrontSideTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCAN_FRONT_SIDE_TITLE.key] =
            text
    }

    /**
     * Sets text to inform that everything was scanned
     * * */
    fun setScannedEverythingTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCANNED_EVERYTHING_TITLE.key] =
            text
    }

    /**
     * Set the sharpness acceptance factor.
     */
    fun setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor: Float) {
        // The JSON path reaches this setter after a Double-to-Float conversion, so its value may
        // carry Float rounding.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SHARPNESS_ACCEPTANCE_FACTOR.key] =
            sharpnessAcceptanceFactor
    }

    /**
     * Sets text to start scanning documents.
     * * */
    fun setStartScanningTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.START_SCANNING_TITLE.key] =
            text
    }

    /**
     * Sets submit button title.
     */
    fun setSubmitButtonTitle(submitButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SUBMIT_BUTTON_TITLE.key] =
            submitButtonTitle
    }

    /**
     * Sets tip background color.
     * * */
    fun setTipBackgroundColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TIP_BACKGROUND_COLOR.key] =
            color
    }

    /**
     * Sets tip text color.
     * * */
    fun setTipTextColor(@ColorInt color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TIP_TEXT_COLOR.key] =
            color
    }

    /**
     * Sets the top bar background color.
     * * */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            topBarBackgroundColor
    }

    /**
     * Sets the color of buttons in the top bar.
     * */
    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        // Used by the JSON path for topBarButtonsActiveColor, so the JSON name and this setter's
        // name differ while the key is TOP_BAR_BUTTONS_COLOR.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] =
            topBarButtonsColor
    }

    /**
     * Sets the color of inactive buttons in the top bar.
     * */
    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] =
            topBarButtonsInactiveColor
    }

    /**
     * If set, buttons title will be displayed with all caps.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        // The flag is stored under its own key and does not change any title strings already in
        // the map.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] =
            allCaps
    }

    companion object {
        /**
         * Builds a new configuration from a JSON string in one step. Any parsing exception thrown
         * by Gson passes out of this method, so no configuration is returned in that case.
         */
        fun fromJson(input: String): GenericDocumentRecognizerConfiguration {
            val gson = GsonHelper.prepareGson()
            // Gson maps the JSON onto the JSON configuration class; properties missing from the
            // input stay null there and are skipped later.
            val configuration =
                gson.fromJson(
                    input,
                    GenericDocumentRecognizerJsonConfiguration::class.java
                )

            // A fresh instance starts with an empty map, so the result holds only keys that the
            // JSON supplied and that passed the non-null and conversion checks above.
            val sdkConfiguration = GenericDocumentRecognizerConfiguration()
            sdkConfiguration.modifyFromJsonConfiguration(configuration)
            return sdkConfiguration
        }
    }
}
