/*
 * Fixed set of key strings under which LicensePlateScannerConfiguration stores each option in its
 * map. Each constant binds one option to the string that both the setters and readers of the map
 * use, so renaming a key string changes what readers must look up.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

enum class LicensePlateScannerConfigurationParams(
    val key: String
) {
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),

    CAMERA_MODULE("cameraModule"),

    CAMERA_PREVIEW_MODE("cameraPreviewMode"),

    /**
     * Holds the active buttons color, which the JSON supplies as topBarButtonsActiveColor.
     */
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),

    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),

    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    /**
     * The JSON path has no field of this name; it is written only when replaceCancelButtonWithIcon
     * is true or by a direct setter call.
     */
    CANCEL_BUTTON_ICON("cancelButtonIcon"),

    CONFIRMATION_DIALOG_TITLE("confirmationDialogTitle"),
    CONFIRMATION_DIALOG_MESSAGE("confirmationDialogMessage"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE("confirmationDialogConfirmButtonTitle"),
    CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE("confirmationDialogRetryButtonTitle"),
    CONFIRMATION_DIALOG_ACCENT_COLOR("confirmationDialogAccentColor"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED("confirmationDialogConfirmButtonFilled"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR(
        "confirmationDialogConfirmButtonFilledTextColor"
    ),

    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),

    /**
     * The constant name is shorter than its key, which is the full
     * minNumberOfRequiredFramesWithEqualRecognitionResult name.
     */
    MIN_EQUAL_FRAMES_RESULTS_COUNT("minNumberOfRequiredFramesWithEqualRecognitionResult"),
    MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES("maximumNumberOfAccumulatedFrames"),

    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),

    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    SCAN_STRATEGY("scanStrategy"),
    /**
     * The value under this key is stored as a Long, unlike the Int frame counts above.
     */
    SIGNIFICANT_SHAKE_DELAY("significantShakeDelay")
}
