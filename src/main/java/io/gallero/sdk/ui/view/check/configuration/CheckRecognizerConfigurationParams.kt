/*
 * Lists the map keys that CheckRecognizerConfiguration writes. Setters store values under the key
 * string rather than the enum name, so the key text is what readers of the map must match.
 */
package io.gallero.sdk.ui.view.check.configuration

enum class CheckRecognizerConfigurationParams(val key: String) {
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CAPTURE_HIGH_RESOLUTION_IMAGE("captureHighResolutionImage"),
    ACCEPTED_CHECK_STANDARDS("acceptedCheckStandards"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_LINE_COLOR("finderLineColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    USER_GUIDANCE_BACKGROUND_COLOR("userGuidanceBackgroundColor"),
    USER_GUIDANCE_TEXT_COLOR("userGuidanceTextColor"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    /**
     * The key text differs from the constant name, so a lookup by the constant's name would not
     * find this entry.
     */
    USER_GUIDANCE_STRING_VALUES("hintStringValues")
}
