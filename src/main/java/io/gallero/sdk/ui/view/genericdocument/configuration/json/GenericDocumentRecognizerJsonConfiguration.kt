package io.gallero.sdk.ui.view.genericdocument.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode

/** The generic document recogniser configuration as it comes from JSON; absent fields stay null. */
data class GenericDocumentRecognizerJsonConfiguration(
    var acceptedDocumentTypes: List<JsonGenericDocumentType>? = null,
    var cameraModule: JsonCameraModule? = null,
    var cameraOverlayColor: JsonColor? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var cancelButtonTitle: String? = null,
    var clearButtonTitle: String? = null,
    var confidenceValue: String? = null,
    var detailsActionColor: JsonColor? = null,
    var detailsBackgroundColor: JsonColor? = null,
    var detailsPrimaryColor: JsonColor? = null,
    var documentsDisplayConfiguration: List<JsonDocumentsDisplayConfiguration>? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var excludedFieldTypes: List<String>? = null,
    var fieldConfidenceHighColor: JsonColor? = null,
    var fieldConfidenceLowColor: JsonColor? = null,
    var fieldConfidenceModerateColor: JsonColor? = null,
    var fieldConfidenceTextColor: JsonColor? = null,
    var fieldsCountText: String? = null,
    var fieldsCountTextColor: JsonColor? = null,
    var fieldsDisplayConfiguration: List<JsonFieldsDisplayConfiguration>? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var flashEnabled: Boolean? = null,
    var imageTitle: String? = null,
    var noDataTitle: String? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var replaceCancelButtonWithIcon: Boolean? = null,
    var scanBackSideTitle: String? = null,
    var scanFrontSideTitle: String? = null,
    var scannedEverythingTitle: String? = null,
    var sharpnessAcceptanceFactor: Double? = null,
    var startScanningTitle: String? = null,
    var submitButtonTitle: String? = null,
    var tipBackgroundColor: JsonColor? = null,
    var tipTextColor: JsonColor? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var useButtonsAllCaps: Boolean? = null,
)
