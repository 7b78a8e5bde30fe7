package io.gallero.sdk.ui.view.multiple_objects.configuration

/**
 * Keys used by [MultipleObjectsDetectorConfiguration] to store configuration values.
 * @property key The key of the configuration parameter.
 */
enum class MultipleObjectsDetectorConfigurationParams(val key: String) {

    /** Whether the camera flash is turned on. */
    FLASH_ENABLED("flashEnabled"),

    /** Whether to allow the user to scan documents continuously. */
    BATCH_ENABLED("batchEnabled"),

    /** The maximum number of objects to be scanned. */
    MAX_NUMBER_OF_OBJECTS("maxNumberOfObjects"),

    /** The preview mode of the camera. */
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),

    /** The degree to which the camera can be orientated. */
    ORIENTATION_LOCK_MODE("orientationLockMode"),

    /** The Camera Module to use for the camera which will be displayed. */
    CAMERA_MODULE("cameraModule"),

    /** The polygon color to be set for various aspects of the UI. */
    POLYGON_COLOR("polygonColor"),

    /** The line width to be set for various aspects of the UI. */
    POLYGON_LINE_WIDTH("polygonLineWidth"),

    /** The background color of a polygon to be set for various aspects of the UI. */
    POLYGON_BACKGROUND_COLOR("polygonBackgroundColor"),






    // <editor-fold desc="shutter button color">
    /** The color of the shutter button, which belongs to the bottom bar. */
    SHUTTER_BUTTON_OUTER_COLOR("shutterButtonOuterColor"),

    /**
     * The color of the inner circle of the shutter button, which belongs to the bottom bar.
     */
    SHUTTER_BUTTON_INNER_COLOR("shutterButtonInnerColor"),

    /**
     * A flag that indicates if the shutter button of camera provides playing button click sound when taking picture.
     */
    SHUTTER_SOUND_ENABLED("shutterSoundEnabled"),
    // </editor-fold>

    // <editor-fold desc="bar colors">
    /** The background color of the top bar in the UI. */
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),

    /** The active buttons color of the bar on top of the UI. */
    TOP_BAR_BUTTONS_ACTIVE_COLOR("topBarButtonsActiveColor"),

    /** The inactive buttons color of the bar on top of the UI.  */
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),

    /** The background color of the bottom bar in the UI. */
    BOTTOM_BAR_BACKGROUND_COLOR("bottomBarBackgroundColor"),

    /** The color of the buttons that belong to the bottom bar. */
    BOTTOM_BAR_BUTTONS_COLOR("bottomBarButtonsColor"),

    /**
     * The color of the background of the camera view. This is the color that is shown
     * as long as the camera is still being initialized.
     */
    CAMERA_BACKGROUND_COLOR("cameraBackgroundColor"),
    // </editor-fold>

    // <editor-fold desc="button visibility fields">
    /** Hides the "Batch Mode" button in case batch mode is enabled */
    BATCH_BUTTON_HIDDEN("BatchButtonHidden"),

    /** Hides the "Flash" button if the cameras flash isn't used */
    FLASH_BUTTON_HIDDEN("FlashButtonHidden"),
    // </editor-fold>

    // <editor-fold desc="button title fields">
    /** Title of the cancel button. */
    CANCEL_BUTTON_TITLE("CancelButtonTitle"),

    /**On-screen text that announces users how many pages they have scanned. */
    PAGE_COUNTER_BUTTON_TITLE_FORMAT("PageCounterButtonTitleFormat"),

    /** On-screen text title for the "batch" button. */
    BATCH_BUTTON_TITLE("BatchButtonTitle"),

    /** On-screen text title for the "flash" button. */
    FLASH_BUTTON_TITLE("FlashButtonTitle"),

    /**  The explanation text explaining to the user why camera permission is needed. */
    ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),

    /** The text title on the button that requests the camera's permission. */
    ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),
    // </editor-fold>

    /** The aspect ratio range of the objects to detect. */
    DETECT_OBJECT_ASPECT_RATIO_RANGE("DetectObjectAspectRatioRange"),

    // <editor-fold desc="uppercase buttons text">
    /** Indicates if configurable buttons and text labels should be displayed in uppercase letters. */
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    // </editor-fold>

}
