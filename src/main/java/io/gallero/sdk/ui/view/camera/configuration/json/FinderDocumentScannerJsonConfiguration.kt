/*
 * Holds the finder document scanner screen's settings as decoded from JSON, with every field
 * nullable so that an absent key stays distinguishable from a given one. Besides the fields it
 * shares with DocumentScannerJsonConfiguration, it adds the finder's aspect ratio, line color and
 * width, overlay color and off-center hint. It has no multi-page, page counter or bottom bar
 * fields. Only the nested accessibility block is converted here, by toSdk.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerAccessibilityConfiguration
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonImageFilterType
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSize

/** The finder document scanner screen's configuration as JSON gives it (read by Gson; absent keys stay null). */
class FinderDocumentScannerJsonConfiguration {
    var acceptedAngleScore: Double? = null
    var acceptedSizeScore: Double? = null
    /**
     * Holds only the cancel, flash and shutter texts: six fields, against twelve in the other
     * scanner's class.
     */
    var accessibilityConfiguration: FinderDocumentScannerJsonAccessibilityConfiguration? = null
    /**
     * The three progress fields lack the polygon prefix that the other scanner's JSON class gives
     * its counterparts.
     */
    var autoSnapProgressColor: JsonColor? = null
    var autoSnapProgressEnabled: Boolean? = null
    var autoSnapProgressLineWidth: Double? = null
    var autoSnappingEnabled: Boolean? = null
    var autoSnappingSensitivity: Double? = null
    var cameraBackgroundColor: JsonColor? = null
    var cameraModule: JsonCameraModule? = null
    var cameraOverlayColor: JsonColor? = null
    var cameraPreviewMode: JsonCameraPreviewMode? = null
    var cancelButtonTitle: String? = null
    var defaultPageFilter: JsonImageFilterType? = null
    var documentImageSizeLimit: JsonSize? = null
    var enableCameraButtonTitle: String? = null
    var enableCameraExplanationText: String? = null
    /**
     * A single ratio here, where the other scanner's class takes a list of required aspect ratios.
     */
    var finderAspectRatio: JsonFinderAspectRatio? = null
    /**
     * finderEnabled, finderLineColor and finderLineWidth have no counterpart in the other JSON
     * class.
     */
    var finderEnabled: Boolean? = null
    var finderLineColor: JsonColor? = null
    var finderLineWidth: Double? = null
    var flashButtonHidden: Boolean? = null
    var flashEnabled: Boolean? = null
    var forceUserGuidance: Boolean? = null
    var ignoreBadAspectRatio: Boolean? = null
    var imageScale: Double? = null
    /**
     * A nullable Boolean like the other switches, and null when the key is absent.
     */
    var lockDocumentAspectRatioToFinder: Boolean? = null
    var orientationLockMode: JsonOrientationLockMode? = null
    var polygonBackgroundColor: JsonColor? = null
    var polygonBackgroundColorOK: JsonColor? = null
    var polygonColor: JsonColor? = null
    var polygonColorOK: JsonColor? = null
    var polygonCornerRadius: Double? = null
    var polygonEnabled: Boolean? = null
    var polygonLineWidth: Double? = null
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
     * Of the two scanner JSON classes, only this one has this hint.
     */
    var textHintOffCenter: String? = null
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

/** Accessibility texts of the finder document scanner screen as JSON gives them. */
class FinderDocumentScannerJsonAccessibilityConfiguration {
    var cancelButtonAccessibilityLabel: String? = null
    var cancelButtonAccessibilityHint: String? = null
    var flashButtonAccessibilityLabel: String? = null
    var flashButtonAccessibilityHint: String? = null
    var shutterButtonAccessibilityLabel: String? = null
    var shutterButtonAccessibilityHint: String? = null
}

/**
 * Copies the six texts and turns each null into an empty string. For example, an object with only
 * shutterButtonAccessibilityHint set gives that hint and five empty strings.
 */
fun FinderDocumentScannerJsonAccessibilityConfiguration.toSdk(): FinderDocumentScannerAccessibilityConfiguration = FinderDocumentScannerAccessibilityConfiguration(
        cancelButtonAccessibilityLabel = cancelButtonAccessibilityLabel ?: "",
        cancelButtonAccessibilityHint = cancelButtonAccessibilityHint ?: "",
        flashButtonAccessibilityLabel = flashButtonAccessibilityLabel ?: "",
        flashButtonAccessibilityHint = flashButtonAccessibilityHint ?: "",
        shutterButtonAccessibilityLabel = shutterButtonAccessibilityLabel ?: "",
        shutterButtonAccessibilityHint = shutterButtonAccessibilityHint ?: ""
)
