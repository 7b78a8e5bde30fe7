package io.gallero.sdk.ui.view.mc.configuration

import androidx.annotation.ColorInt
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateRecognizerJsonConfiguration
import java.io.Serializable

/**
 * Configuration for a Medical Certificate Recognizer UI.
 */
class MedicalCertificateRecognizerConfiguration {

    /**
     * Backing store for every setting, keyed by the key strings of
     * MedicalCertificateRecognizerConfigurationParams. Values must be Serializable. A key is
     * absent until its setter runs, and a later call for the same key replaces the earlier value.
     * The getter below returns this map itself, not a copy, so setter calls made after reading it
     * show through that reference.
     */
    private val configurationMap = hashMapOf<String, Serializable>()

    /**
     * @return _all_ available configuration values which then can be distributed to the corresponding components
     */
    val mcScannerConfiguration: Map<String, Serializable>
        get() = configurationMap


    /**
     * Creates a new configuration object by reading settings from a json string.
     *
     * @param input json string containing the settings
     * @return a new configuration that reflects all settings from the json string
     */
    companion object {
        /**
         * Parses the string with the SDK's prepared Gson and applies the result to a fresh
         * instance. Only fields that are present and non-null in the JSON produce map entries.
         * Malformed JSON makes Gson throw before any configuration is built.
         */
        fun fromJson(input: String): MedicalCertificateRecognizerConfiguration {
            val jsonConfig = GsonHelper.prepareGson().fromJson(input, MedicalCertificateRecognizerJsonConfiguration::class.java)
            val config = MedicalCertificateRecognizerConfiguration()
            config.modifyFromJsonConfiguration(jsonConfig)
            return config
        }
    }

    /**
     * Modifies this configuration with the settings provided as a json configuration object.
     * The source json object can be converted from a json string using:
     * ```
     * GsonHelper.prepareGson().fromJson(jsonString, MedicalCertificateRecognizerJsonConfiguration.class);
     * ```
     *
     * Or simply use [fromJson].
     *
     * @param jsonConfig json configuration
     */
    fun modifyFromJsonConfiguration(jsonConfig: MedicalCertificateRecognizerJsonConfiguration) {
        // Every line skips null fields, so settings missing from the JSON keep whatever this
        // instance already holds. Calling this on a populated configuration merges into it rather
        // than resetting it. Each setting writes its own key, so the order of these lines has no
        // effect.
        jsonConfig.cameraModule?.apply { setCameraModule(this.toSdk()) }
        jsonConfig.cameraOverlayColor?.apply { setCameraOverlayColor(this.toSdk()) }
        jsonConfig.cancelButtonTitle?.apply { setCancelButtonTitle(this) }
        jsonConfig.enableCameraButtonTitle?.apply { setEnableCameraButtonTitle(this) }
        jsonConfig.enableCameraExplanationText?.apply { setEnableCameraExplanationText(this) }
        jsonConfig.errorDialogAccentColor?.apply { setErrorDialogAccentColor(this.toSdk()) }
        jsonConfig.errorDialogMessage?.apply { setErrorDialogMessage(this) }
        // The JSON field errorDialogOkButton carries the button title and ends up under the
        // ERROR_DIALOG_OK_BUTTON key.
        jsonConfig.errorDialogOkButton?.apply { setErrorDialogOkButtonTitle(this) }
        jsonConfig.errorDialogOkButtonFilled?.apply { setErrorDialogOkButtonFilled(this) }
        jsonConfig.errorDialogOkButtonFilledTextColor?.apply { setErrorDialogOkButtonFilledTextColor(this.toSdk()) }
        jsonConfig.errorDialogTitle?.apply { setErrorDialogTitle(this) }
        jsonConfig.finderLineColor?.apply { setFinderLineColor(this.toSdk()) }
        // Going through Double drops any fractional part toward zero. For example, a width of 2.7
        // becomes 2 and -1.5 becomes -1.
        jsonConfig.finderLineWidth?.apply { setFinderLineWidth(this.toDouble().toInt()) }
        jsonConfig.flashEnabled?.apply { setFlashEnabled(this) }
        // toSdk() here may yield null. In that case the stored orientation is left as it was
        // instead of being cleared.
        jsonConfig.orientationLockMode?.apply { this.toSdk()?.let { setOrientationLockMode(it) } }
        jsonConfig.recognizePatientInfo?.apply { setRecognizePatientInfo(this) }
        jsonConfig.returnCroppedDocumentImage?.apply { setReturnCroppedDocumentImage(this) }
        jsonConfig.showFinderOverlay?.apply { setShowFinderOverlay(this) }
        jsonConfig.topBarBackgroundColor?.apply { setTopBarBackgroundColor(this.toSdk()) }
        // The JSON "active" color is stored under TOP_BAR_BUTTONS_COLOR, the same key that
        // setTopBarButtonsColor writes.
        jsonConfig.topBarButtonsActiveColor?.apply { setTopBarButtonsColor(this.toSdk()) }
        jsonConfig.topBarButtonsInactiveColor?.apply { setTopBarButtonsInactiveColor(this.toSdk()) }
        jsonConfig.useButtonsAllCaps?.apply { setUseButtonsAllCaps(this) }
        jsonConfig.userGuidanceBackgroundColor?.apply { setUserGuidanceBackgroundColor(this.toSdk()) }
        // The JSON startScanning is passed as cameraOpen. The four strings are stored as one
        // object, so a JSON block that omits some of them replaces earlier strings with null
        // rather than keeping them.
        jsonConfig.userGuidanceStrings?.apply {
            setUserGuidanceStrings(this.startScanning, this.scanning, this.capturing, this.processing)
        }
        jsonConfig.userGuidanceTextColor?.apply { setUserGuidanceTextColor(this.toSdk()) }
        jsonConfig.cameraPreviewMode?.apply { setCameraPreviewMode(this.toSdk()) }
    }

    /**
     * The [CameraModule] that will be used to open the camera.
     * One of [CameraModule.CAMERA_X] and [CameraModule.CAMERA_2_AND_1]
     *
     * @see CameraModule
     * @param cameraModule [CameraModule]
     */
    fun setCameraModule(cameraModule: CameraModule) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.CAMERA_MODULE.key, cameraModule) }

    /**
     * Background color of the camera overlay where the Finder is located.
     * RGBA format.
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR.key, cameraOverlayColor) }

    /**
     * The mode used for the camera preview.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key, cameraPreviewMode) }

    /**
     * Title of the "Cancel" button, which is displayed to the user having the meaning to exit the Camera. The button is located on top-left side.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key, cancelButtonTitle) }


    /**
     * Caption of the button to launch the camera as shown to the user.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key, enableCameraButtonTitle) }


    /**
     * Explanation message which is displayed to the user before the Camera opens.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key, enableCameraExplanationText) }


    /**
     * Error dialog accent color. RGB format.
     */
    fun setErrorDialogAccentColor(@ColorInt dialogAccentColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_ACCENT_COLOR.key, dialogAccentColor) }


    // Error dialog

    /**
     * Error dialog message text.
     */
    fun setErrorDialogMessage(message: String) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_MESSAGE.key, message) }


    /**
     * Indicates whether the error dialog OK button should be filled (`colorPrimary` color from the theme applied to the scanner screen) or not filled.
     */
    fun setErrorDialogOkButtonFilled(buttonFilled: Boolean) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED.key, buttonFilled) }


    /**
     * The color of the text on the error dialog OK button.
     */
    fun setErrorDialogOkButtonFilledTextColor(@ColorInt textColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR.key, textColor) }


    /**
     * Error dialog OK button title text.
     */
    fun setErrorDialogOkButtonTitle(title: String) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON.key, title) }


    /**
     * Error dialog title text.
     */
    fun setErrorDialogTitle(title: String) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_TITLE.key, title) }


    /**
     * The color of the line to display on the Finder that is currently visible when the user is scanning a document. RGB format.
     */
    fun setFinderLineColor(@ColorInt finderLineColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.FINDER_LINE_COLOR.key, finderLineColor) }


    /**
     * The width of finder overlay line in pixels.
     */
    fun setFinderLineWidth(finderLineWidth: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.FINDER_LINE_WIDTH.key, finderLineWidth) }

    /**
     * Indicates whether the Flash (Torch) is enabled.
     *
     * If `false` the Flash (Torch) is always off.
     * If `true` then the Flash button is shown on the Top Bar and
     * the user can switch Flash ON and OFF.
     */
    fun setFlashEnabled(flashEnabled: Boolean) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.FLASH_ENABLED.key, flashEnabled) }

    /**
     * The orientation of the camera. One of [CameraOrientationMode.PORTRAIT], [CameraOrientationMode.LANDSCAPE].
     *
     * @param cameraOrientationMode target orientation
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key, cameraOrientationMode) }


    /** Decides whether patient info must be recognized.
     */
    fun setRecognizePatientInfo(isEnabled: Boolean) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.RECOGNISE_PATIENT_INFO.key, isEnabled) }

    /**
     * Indicates if the Cropped Document Image field of the MedicalCertificateResult should be
     * filled with an image or set to `null` (to optimize the memory usage).
     */
    fun setReturnCroppedDocumentImage(isEnabled: Boolean) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.RETURN_CROPPED_DOCUMENT_IMAGE.key, isEnabled) }

    /**
     * Defines if Finder overlay is visible when document scanning process starts. User can toggle finder visibility via dedicated button in the top bar.
     */
    fun setShowFinderOverlay(show: Boolean) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.SHOW_FINDER_OVERLAY.key, show) }

    /**
     * The background color of the Top Bar.
     *
     * RGB format.
     */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key, topBarBackgroundColor) }

    /**
     * The tint color for Top Bar Buttons.
     *
     * RGB format.
     */
    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key, topBarButtonsColor) }

    /**
     * The tint color for Top Bar Buttons when they are inactive.
     *
     * An example of such a button is the toggle flash button on devices without a camera flash.
     *
     * RGB format.
     */
    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key, topBarButtonsInactiveColor) }
    /**
     * Records the flag under USE_BUTTONS_ALL_CAPS. Nothing is stored for this key until this
     * method or modifyFromJsonConfiguration calls it.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key, allCaps) }
    fun setUserGuidanceBackgroundColor(@ColorInt userGuidanceBackgroundColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key, userGuidanceBackgroundColor) }

    /**
     * Strings for different user hints displayed while Camera is open.
     *
     * You can override the default strings with your own.
     *
     * @param cameraOpen hint text displayed to the user while camera is open and not scanning mc yet
     * @param scanning hint text displayed to the user while scanning is in progress
     * @param capturing hint text displayed to the user while capturing an mc
     * @param processing hint text displayed to the user while processing a mc
     */
    fun setUserGuidanceStrings(cameraOpen: String? = null,
                               scanning: String? = null,
                               capturing: String? = null,
                               processing: String? = null) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES.key, MedicalCertificateUserGuidanceStrings(cameraOpen, scanning, capturing, processing)) }
    /**
     * Stored under USER_GUIDANCE_TEXT_COLOR without validation, like the other color setters.
     */
    fun setUserGuidanceTextColor(@ColorInt userGuidanceTextColor: Int) { configurationMap.put(MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key, userGuidanceTextColor) }
}
