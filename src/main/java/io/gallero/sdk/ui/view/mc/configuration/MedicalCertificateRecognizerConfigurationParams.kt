package io.gallero.sdk.ui.view.mc.configuration

/**
 * Scanner screen configuration.
 * Available configuration parameters for a Medical Certificate camera aka Medical Certificate Scanner aka Medical Certificate Camera UI component.
 * Configuration parameters correspond to [MedicalCertificateRecognizerConfiguration] builder methods.
 *
 * Please find the description for components in MedicalCertificateRecognizerConfiguration.
 *
 * @see MedicalCertificateRecognizerConfiguration
 */
enum class MedicalCertificateRecognizerConfigurationParams(val key: String) {
    /**
     * Each key string is what the setters write into the configuration map. Changing one changes
     * the entry that readers of that map must look up.
     */
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_LINE_COLOR("finderLineColor"),
    SHOW_FINDER_OVERLAY("showFinderOverlay"),
    USER_GUIDANCE_BACKGROUND_COLOR("userGuidanceBackgroundColor"),
    USER_GUIDANCE_TEXT_COLOR("userGuidanceTextColor"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    /**
     * The constant is spelled "RECOGNISE", but its key is "recognizePatientInfo".
     */
    RECOGNISE_PATIENT_INFO("recognizePatientInfo"),
    RETURN_CROPPED_DOCUMENT_IMAGE("returnCroppedDocumentImage"),
    /**
     * The key is "hintStringValues", which does not follow the constant name. The value stored
     * under it is a MedicalCertificateUserGuidanceStrings.
     */
    USER_GUIDANCE_STRING_VALUES("hintStringValues"),

    ERROR_DIALOG_TITLE("errorDialogTitle"),
    ERROR_DIALOG_MESSAGE("errorDialogMessage"),
    ERROR_DIALOG_OK_BUTTON("errorDialogOkButton"),
    ERROR_DIALOG_ACCENT_COLOR("errorDialogAccentColor"),
    ERROR_DIALOG_OK_BUTTON_FILLED("errorDialogOkButtonFilled"),
    ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR("errorDialogOkButtonFilledTextColor"),
}
