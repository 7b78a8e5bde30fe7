/*
 * Fixes the string keys under which MRZ scanner settings are looked up in a configuration map.
 * Each constant wraps one key, returned by getKey. Lookups by string must match the key exactly.
 */
package io.gallero.sdk.ui.view.mrz.configuration;

/**
 * Keys of the MRZ scanner configuration map. Java, because its callers read the key both as
 * {@code getKey()} and as the property {@code key}.
 */
public enum MRZScannerConfigurationParams {
    FLASH_ENABLED("flashEnabled"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),
    /**
     * From here to ENABLE_CAMERA_BUTTON_TITLE the keys begin with a capital letter, unlike the
     * others, so lookups must use this exact case.
     */
    CANCEL_BUTTON_TITLE("CancelButtonTitle"),
    CANCEL_BUTTON_ICON("CancelButtonIcon"),
    FINDER_TEXT_HINT("FinderTextHint"),
    ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");

    private final String key;

    MRZScannerConfigurationParams(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
