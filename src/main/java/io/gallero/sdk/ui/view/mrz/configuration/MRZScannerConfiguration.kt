/*
 * Collects MRZ scanner settings in a string-keyed map of Serializable values, with each setter
 * writing one entry under a key from MRZScannerConfigurationParams. fromJson parses JSON through
 * Gson into MrzScannerJsonConfiguration, then modifyFromJsonConfiguration calls a setter for each
 * non-null field, so absent fields leave no entry. The map is exposed read-only as
 * mrzCameraConfiguration, which MRZScannerActivity.newIntent copies into the launch Intent. A
 * later call for the same key replaces the earlier value.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerJsonConfiguration

import java.io.Serializable
import java.util.HashMap

/**
 * The configuration object for the MRZ Scanner UI library.
 * Before launching the MRZ Scanner, specify the desired configuration properties.
 */
class MRZScannerConfiguration {
    /**
     * Values must be Serializable because MRZScannerActivity.newIntent stores each one in a Bundle
     * with putSerializable; the Int, Boolean and String values box into Serializable types.
     */
    private val mutableConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * Returns the backing map itself as a read-only view, not a copy, so setter calls made after
     * reading it are visible through the same reference.
     */
    val mrzCameraConfiguration: Map<String, Serializable>
        get() = mutableConfiguration

    /**
     * Each JSON field is applied only when it is non-null, so absent fields leave any existing
     * entry untouched. Calling this twice merges both configurations, with the later value winning
     * per key.
     */
    fun modifyFromJsonConfiguration(jsonConfig: MrzScannerJsonConfiguration) {
        // Module, color, aspect ratio and preview mode fields are converted with toSdk() before
        // being stored.
        jsonConfig.cameraModule?.let { cameraModule -> setCameraModule(cameraModule.toSdk()) }
        jsonConfig.cameraOverlayColor?.let { cameraOverlayColor -> setCameraOverlayColor(cameraOverlayColor.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { cancelButtonTitle -> setCancelButtonTitle(cancelButtonTitle) }
        jsonConfig.enableCameraButtonTitle?.let { enableCameraButtonTitle -> setEnableCameraButtonTitle(enableCameraButtonTitle) }
        jsonConfig.enableCameraExplanationText?.let { enableCameraExplanationText -> setEnableCameraExplanationText(enableCameraExplanationText) }
        jsonConfig.finderLineColor?.let { finderLineColor -> setFinderLineColor(finderLineColor.toSdk()) }
        // The width is converted to Double and then truncated to Int, so a JSON width of 2.7 is
        // stored as 2.
        jsonConfig.finderLineWidth?.let { finderLineWidth -> setFinderLineWidth(finderLineWidth.toDouble().toInt()) }
        jsonConfig.finderTextHint?.let { finderTextHint -> setFinderTextHint(finderTextHint) }
        jsonConfig.finderTextHintColor?.let { finderTextHintColor -> setFinderTextHintColor(finderTextHintColor.toSdk()) }
        jsonConfig.finderAspectRatio?.let { finderAspectRatio -> setFinderAspectRatio(finderAspectRatio.toSdk()) }
        jsonConfig.flashEnabled?.let { flashEnabled -> setFlashEnabled(flashEnabled) }
        // The mode is stored only when toSdk() maps it to a non-null CameraOrientationMode; an
        // unmapped value is ignored rather than clearing a previous setting.
        jsonConfig.orientationLockMode?.let { orientationLockMode ->
            orientationLockMode.toSdk()?.let { orientationLockModeEnum ->
                setOrientationLockMode(orientationLockModeEnum)
            }
        }
        jsonConfig.successBeepEnabled?.let { successBeepEnabled -> setSuccessBeepEnabled(successBeepEnabled) }
        jsonConfig.topBarBackgroundColor?.let { topBarBackgroundColor -> setTopBarBackgroundColor(topBarBackgroundColor.toSdk()) }
        // The JSON active color feeds the general top bar buttons color setter.
        jsonConfig.topBarButtonsActiveColor?.let { topBarButtonsActiveColor -> setTopBarButtonsColor(topBarButtonsActiveColor.toSdk()) }
        jsonConfig.useButtonsAllCaps?.let { useButtonsAllCaps -> setUseButtonsAllCaps(useButtonsAllCaps) }
        // Only true stores the bundled back-arrow drawable; false does nothing and does not remove
        // an icon set earlier.
        jsonConfig.replaceCancelButtonWithIcon?.let { replaceCancelButtonWithIcon ->
            if (replaceCancelButtonWithIcon) setCancelButtonIcon(R.drawable.gallero_arrow_back_24)
        }
        jsonConfig.cameraPreviewMode?.let { cameraPreviewMode -> setCameraPreviewMode(cameraPreviewMode.toSdk()) }
    }

    /**
     * Sets the specific [CameraModule] that will be used when init the Camera.
     *
     * @param cameraModule The [CameraModule]
     */
    fun setCameraModule(cameraModule: CameraModule) {
        // Like every setter here, this overwrites any earlier value stored under the same key.
        mutableConfiguration[MRZScannerConfigurationParams.CAMERA_MODULE.getKey()] = cameraModule
    }

    /**
     * Configures the camera overlay color.
     *
     * @param cameraOverlayColor The camera overlay color.
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        // Stored as a plain Int holding the packed color, the same as the other @ColorInt setters.
        mutableConfiguration[MRZScannerConfigurationParams.CAMERA_OVERLAY_COLOR.getKey()] = cameraOverlayColor
    }

    /** Set the camera preview mode. */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        mutableConfiguration[MRZScannerConfigurationParams.CAMERA_PREVIEW_MODE.getKey()] = cameraPreviewMode
    }

    /**
     * Sets the resource id of icon to replace the standard text of "Cancel" button.
     *
     * @param cancelButtonIcon the resource id of icon to replace the "Cancel" button text
     */
    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        // The stored value is the integer resource id itself, not a loaded drawable.
        mutableConfiguration[MRZScannerConfigurationParams.CANCEL_BUTTON_ICON.getKey()] = cancelButtonIcon
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        mutableConfiguration[MRZScannerConfigurationParams.CANCEL_BUTTON_TITLE.getKey()] = cancelButtonTitle
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        mutableConfiguration[MRZScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.getKey()] =
            enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        mutableConfiguration[MRZScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.getKey()] =
            enableCameraExplanationText
    }

    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) {
        mutableConfiguration[MRZScannerConfigurationParams.FINDER_ASPECT_RATIO.getKey()] = finderAspectRatio
    }

    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        mutableConfiguration[MRZScannerConfigurationParams.FINDER_LINE_COLOR.getKey()] = finderLineColor
    }

    /**
     * No range check is made; any Int, including zero or a negative value, is stored as given.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        mutableConfiguration[MRZScannerConfigurationParams.FINDER_LINE_WIDTH.getKey()] = finderLineWidth
    }

    fun setFinderTextHint(finderTextHint: String) {
        mutableConfiguration[MRZScannerConfigurationParams.FINDER_TEXT_HINT.getKey()] = finderTextHint
    }

    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) {
        mutableConfiguration[MRZScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.getKey()] = finderTextHintColor
    }

    /**
     * Defines whether the camera flash should be turned on or off.
     *
     * @param flashEnabled If *true*, the flash will be turned on.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        mutableConfiguration[MRZScannerConfigurationParams.FLASH_ENABLED.getKey()] = flashEnabled
    }

    /**
     * The enum value is stored as is; only modifyFromJsonConfiguration filters out unmapped JSON
     * values before reaching here.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        mutableConfiguration[MRZScannerConfigurationParams.ORIENTATION_LOCK_MODE.getKey()] = cameraOrientationMode
    }

    /**
     * Defines whether the success beep is enabled.
     *
     * @param successBeepEnabled If *true*, the success beep is enabled.
     */
    fun setSuccessBeepEnabled(successBeepEnabled: Boolean) {
        mutableConfiguration[MRZScannerConfigurationParams.SUCCESS_BEEP_ENABLED.getKey()] = successBeepEnabled
    }

    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        mutableConfiguration[MRZScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.getKey()] = topBarBackgroundColor
    }

    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        mutableConfiguration[MRZScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.getKey()] = topBarButtonsColor
    }

    fun setUseButtonsAllCaps(allCaps: Boolean) {
        mutableConfiguration[MRZScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.getKey()] = allCaps
    }

    companion object {
        /**
         * Parses the JSON with the Gson instance from GsonHelper into MrzScannerJsonConfiguration,
         * then applies it to a fresh configuration. The result holds only keys whose JSON fields
         * were present and mapped. Parsing exceptions from Gson are not caught here.
         */
        fun fromJson(input: String): MRZScannerConfiguration {
            val jsonConfig: MrzScannerJsonConfiguration =
                GsonHelper.prepareGson().fromJson(input, MrzScannerJsonConfiguration::class.java)
            val config = MRZScannerConfiguration()
            config.modifyFromJsonConfiguration(jsonConfig)
            return config
        }
    }
}
