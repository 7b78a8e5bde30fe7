/*
 * Lists the recognizer's configurable settings as enum constants, each paired with a string key.
 * The settings cover flash, orientation lock and camera; colors for the top bar, camera overlay,
 * finder, field confidence, tip and results view; button and label texts; accepted document types,
 * sharpness and button caps; and display configurations for fields, documents and excluded field
 * types.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

/**
 * The key is the only property, and every key spells its constant's name in lowerCamelCase, so
 * TOP_BAR_BUTTONS_COLOR carries topBarButtonsColor.
 */
enum class GenericDocumentRecognizerConfigurationParams(val key: String) {

    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),

    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),

    // Top Bar View
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),

    // Camera overlay
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),  // Part of the camera overlay that is drawn behind the finder
    FINDER_LINE_COLOR("finderLineColor"),        // Finder line (frame) color
    FINDER_LINE_WIDTH("finderLineWidth"),        // Finder line (frame) width

    FIELDS_COUNT_TEXT_COLOR("fieldsCountTextColor"),
    /**
     * Each of the three confidence levels, high, moderate and low, has its own color, while
     * FIELD_CONFIDENCE_TEXT_COLOR is a separate setting.
     */
    FIELD_CONFIDENCE_HIGH_COLOR("fieldConfidenceHighColor"),
    FIELD_CONFIDENCE_MODERATE_COLOR("fieldConfidenceModerateColor"),
    FIELD_CONFIDENCE_LOW_COLOR("fieldConfidenceLowColor"),
    FIELD_CONFIDENCE_TEXT_COLOR("fieldConfidenceTextColor"),

    // Tip
    TIP_TEXT_COLOR("tipTextColor"),
    TIP_BACKGROUND_COLOR("tipBackgroundColor"),

    // Results view
    DETAILS_BACKGROUND_COLOR("detailsBackgroundColor"),
    DETAILS_PRIMARY_COLOR("detailsPrimaryColor"),
    DETAILS_ACTION_COLOR("detailsActionColor"),

    // Texts
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CLEAR_BUTTON_TITLE("clearButtonTitle"),
    SUBMIT_BUTTON_TITLE("submitButtonTitle"),
    FIELDS_COUNT_TEXT("fieldsCountText"),
    CONFIDENCE_VALUE("confidenceValue"),
    SCAN_BACK_SIDE_TITLE("scanBackSideTitle"),
    SCAN_FRONT_SIDE_TITLE("scanFrontSideTitle"),
    START_SCANNING_TITLE("startScanningTitle"),
    SCANNED_EVERYTHING_TITLE("scannedEverythingTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    IMAGE_TITLE("imageTitle"),
    NO_DATA_TITLE("noDataTitle"),

    // Accepted Document Types
    ACCEPTED_DOCUMENT_TYPES("acceptedDocumentTypes"),

    // Sharpness
    SHARPNESS_ACCEPTANCE_FACTOR("sharpnessAcceptanceFactor"),

    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),

    // Field Display Configs
    FIELDS_DISPLAY_CONFIGURATION("fieldsDisplayConfiguration"),
    DOCUMENTS_DISPLAY_CONFIGURATION("documentsDisplayConfiguration"),

    /**
     * As the last constant it has no trailing comma, so an entry added after it needs one.
     */
    EXCLUDED_FIELD_TYPES("excludedFieldTypes")
}
