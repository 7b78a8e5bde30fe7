/*
 * Holds the document scanner screen's settings as decoded from JSON, with every field nullable so
 * that an absent key can be told apart from a given value; nothing here validates or converts.
 * Colors, sizes, camera modes and filters arrive as the shared Json wrapper types, and every
 * number arrives as a Double. Only the nested accessibility block is converted here: toSdk turns
 * it into DocumentScannerAccessibilityConfiguration.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerAccessibilityConfiguration
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonImageFilterType
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSize

/** The document scanner screen's configuration as JSON gives it (read by Gson; absent keys stay null). */
class DocumentScannerJsonConfiguration {
    /**
     * Both scores are plain Doubles, with no range check here.
     */
    var acceptedAngleScore: Double? = null
    var acceptedSizeScore: Double? = null
    /**
     * Null when the JSON has no accessibility object, in which case toSdk can only be reached
     * through a safe call.
     */
    var accessibilityConfiguration: DocumentScannerJsonAccessibilityConfiguration? = null
    var autoSnappingButtonHidden: Boolean? = null
    var autoSnappingButtonTitle: String? = null
    var autoSnappingEnabled: Boolean? = null
    var autoSnappingSensitivity: Double? = null
    var bottomBarBackgroundColor: JsonColor? = null
    var bottomBarButtonsColor: JsonColor? = null
    var cameraBackgroundColor: JsonColor? = null
    /**
     * Camera, preview and orientation choices arrive as wrapper types from the shared json
     * package.
     */
    var cameraModule: JsonCameraModule? = null
    var cameraPreviewMode: JsonCameraPreviewMode? = null
    var cancelButtonTitle: String? = null
    var defaultPageFilter: JsonImageFilterType? = null
    var documentImageSizeLimit: JsonSize? = null
    var enableCameraButtonTitle: String? = null
    var enableCameraExplanationText: String? = null
    var flashButtonHidden: Boolean? = null
    var flashButtonTitle: String? = null
    var flashEnabled: Boolean? = null
    var forceUserGuidance: Boolean? = null
    var ignoreBadAspectRatio: Boolean? = null
    var imageScale: Double? = null
    /**
     * Held as a Double like every JSON number here, even though it counts pages, so a value such
     * as 3.0 must be converted before it is used as a count.
     */
    var maxNumberOfPages: Double? = null
    var multiPageButtonHidden: Boolean? = null
    var multiPageButtonTitle: String? = null
    /**
     * multiPageEnabled and the multi-page button fields have no counterpart in
     * FinderDocumentScannerJsonConfiguration.
     */
    var multiPageEnabled: Boolean? = null
    var orientationLockMode: JsonOrientationLockMode? = null
    var pageCounterButtonTitle: String? = null
    var polygonAutoSnapProgressColor: JsonColor? = null
    /**
     * Here the progress fields carry a polygon prefix, while the finder JSON class names them
     * autoSnapProgress.
     */
    var polygonAutoSnapProgressEnabled: Boolean? = null
    var polygonAutoSnapProgressLineWidth: Double? = null
    var polygonBackgroundColor: JsonColor? = null
    var polygonBackgroundColorOK: JsonColor? = null
    var polygonColor: JsonColor? = null
    var polygonColorOK: JsonColor? = null
    var polygonCornerRadius: Double? = null
    var polygonLineWidth: Double? = null
    /**
     * Null and an empty list differ: null means the key was absent, while an empty list means it
     * was given with no entries.
     */
    var requiredAspectRatios: List<JsonFinderAspectRatio>? = null
    var shutterButtonAutoInnerColor: JsonColor? = null
    var shutterButtonAutoOuterColor: JsonColor? = null
    var shutterButtonHidden: Boolean? = null
    var shutterButtonIndicatorColor: JsonColor? = null
    var shutterButtonManualInnerColor: JsonColor? = null
    var shutterButtonManualOuterColor: JsonColor? = null
    var textHintBadAngles: String? = null
    var textHintBadAspectRatio: String? = null
    var textHintNothingDetected: String? = null
    var textHintOK: String? = null
    /**
     * Unlike the finder class, this class has no textHintOffCenter.
     */
    var textHintTooDark: String? = null
    var textHintTooNoisy: String? = null
    var textHintTooSmall: String? = null
    var topBarBackgroundColor: JsonColor? = null
    var topBarButtonsActiveColor: JsonColor? = null
    var topBarButtonsInactiveColor: JsonColor? = null
    var useButtonsAllCaps: Boolean? = null
    var userGuidanceBackgroundColor: JsonColor? = null
    var userGuidanceTextColor: JsonColor? = null
}

/** Accessibility texts of the document scanner screen as JSON gives them. */
class DocumentScannerJsonAccessibilityConfiguration {
    var cancelButtonAccessibilityLabel: String? = null
    var cancelButtonAccessibilityHint: String? = null
    var flashButtonAccessibilityLabel: String? = null
    var flashButtonAccessibilityHint: String? = null
    var multiPageButtonAccessibilityLabel: String? = null
    var multiPageButtonAccessibilityHint: String? = null
    var autoSnappingButtonAccessibilityLabel: String? = null
    var autoSnappingButtonAccessibilityHint: String? = null
    var shutterButtonAccessibilityLabel: String? = null
    var shutterButtonAccessibilityHint: String? = null
    var pageCounterButtonAccessibilityLabel: String? = null
    var pageCounterAccessibilityHint: String? = null
}

/**
 * Builds the SDK object field by field and replaces each null with an empty string, so every field
 * of the result is non-null. For example, a JSON object holding only
 * cancelButtonAccessibilityLabel yields that label and eleven empty strings.
 */
fun DocumentScannerJsonAccessibilityConfiguration.toSdk(): DocumentScannerAccessibilityConfiguration = DocumentScannerAccessibilityConfiguration(
        cancelButtonAccessibilityLabel = cancelButtonAccessibilityLabel ?: "",
        cancelButtonAccessibilityHint = cancelButtonAccessibilityHint ?: "",
        flashButtonAccessibilityLabel = flashButtonAccessibilityLabel ?: "",
        flashButtonAccessibilityHint = flashButtonAccessibilityHint ?: "",
        multiPageButtonAccessibilityLabel = multiPageButtonAccessibilityLabel ?: "",
        multiPageButtonAccessibilityHint = multiPageButtonAccessibilityHint ?: "",
        autoSnappingButtonAccessibilityLabel = autoSnappingButtonAccessibilityLabel ?: "",
        autoSnappingButtonAccessibilityHint = autoSnappingButtonAccessibilityHint ?: "",
        shutterButtonAccessibilityLabel = shutterButtonAccessibilityLabel ?: "",
        shutterButtonAccessibilityHint = shutterButtonAccessibilityHint ?: "",
        pageCounterButtonAccessibilityLabel = pageCounterButtonAccessibilityLabel ?: "",
        pageCounterAccessibilityHint = pageCounterAccessibilityHint ?: ""
)
