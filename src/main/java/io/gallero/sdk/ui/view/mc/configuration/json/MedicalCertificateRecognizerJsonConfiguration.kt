package io.gallero.sdk.ui.view.mc.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode

/** The medical certificate recogniser configuration as it comes from JSON; absent fields stay null. */
data class MedicalCertificateRecognizerJsonConfiguration(
    var cameraModule: JsonCameraModule? = null,
    var cameraOverlayColor: JsonColor? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var cancelButtonTitle: String? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var errorDialogAccentColor: JsonColor? = null,
    var errorDialogMessage: String? = null,
    var errorDialogOkButton: String? = null,
    var errorDialogOkButtonFilled: Boolean? = null,
    var errorDialogOkButtonFilledTextColor: JsonColor? = null,
    var errorDialogTitle: String? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var flashEnabled: Boolean? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var recognizePatientInfo: Boolean? = null,
    var returnCroppedDocumentImage: Boolean? = null,
    var showFinderOverlay: Boolean? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var useButtonsAllCaps: Boolean? = null,
    var userGuidanceBackgroundColor: JsonColor? = null,
    var userGuidanceStrings: JsonMedicalCertificateUserGuidanceStrings? = null,
    var userGuidanceTextColor: JsonColor? = null,
)
