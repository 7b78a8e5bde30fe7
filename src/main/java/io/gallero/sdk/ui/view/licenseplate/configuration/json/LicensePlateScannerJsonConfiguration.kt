package io.gallero.sdk.ui.view.licenseplate.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode

/** The licence plate scanner configuration as it comes from JSON; absent fields stay null. */
data class LicensePlateScannerJsonConfiguration(
    var cameraModule: JsonCameraModule? = null,
    var cameraOverlayColor: JsonColor? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var cancelButtonTitle: String? = null,
    var confirmationDialogAccentColor: JsonColor? = null,
    var confirmationDialogConfirmButtonFilled: Boolean? = null,
    var confirmationDialogConfirmButtonFilledTextColor: JsonColor? = null,
    var confirmationDialogConfirmButtonTitle: String? = null,
    var confirmationDialogMessage: String? = null,
    var confirmationDialogRetryButtonTitle: String? = null,
    var confirmationDialogTitle: String? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var finderTextHint: String? = null,
    var finderTextHintColor: JsonColor? = null,
    var flashEnabled: Boolean? = null,
    var maximumNumberOfAccumulatedFrames: Double? = null,
    var minNumberOfRequiredFramesWithEqualRecognitionResult: Double? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var replaceCancelButtonWithIcon: Boolean? = null,
    var scanStrategy: JsonLicensePlateScanStrategy? = null,
    var significantShakeDelay: Double? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var useButtonsAllCaps: Boolean? = null,
)
