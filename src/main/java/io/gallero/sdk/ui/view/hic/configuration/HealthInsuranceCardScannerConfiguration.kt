/*
 * Collects scanner screen settings into a string-keyed map of Serializable values and exposes that
 * map through a read-only view. Each setter writes one entry under the key of its matching
 * HealthInsuranceCardScannerConfigurationParams constant, so a later call for the same setting
 * replaces the earlier value. Settings can also come from JSON: fromJson parses the text into a
 * HealthInsuranceCardScannerJsonConfiguration and passes it to modifyFromJsonConfiguration, which
 * converts each present field and forwards it to the matching setter.
 */
package io.gallero.sdk.ui.view.hic.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationParams.*
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerJsonConfiguration

import java.io.Serializable

class HealthInsuranceCardScannerConfiguration {

    /**
     * Holds only the entries set so far; a setting that was never set has no key here rather than
     * a default value.
     */
    private val hicCameraConfigurationMap: HashMap<String, Serializable> = HashMap()

    /**
     * Returns the backing map itself, typed as a read-only Map rather than copied, so a reader
     * also sees entries added by later setter calls.
     */
    val hicCameraConfiguration: Map<String, Serializable>
        get() = hicCameraConfigurationMap

    /**
     * Applies only the fields present in the JSON object, because a null field leaves any existing
     * entry untouched; calling this on an already populated instance therefore overlays new values
     * onto the old ones. Colors, camera module, orientation and preview mode go through toSdk()
     * before they are stored.
     */
    public fun modifyFromJsonConfiguration(jsonConfig: HealthInsuranceCardScannerJsonConfiguration) {
        jsonConfig.cameraModule?.let { setCameraModule(it.toSdk()) }
        jsonConfig.cameraOverlayColor?.let { setCameraOverlayColor(it.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }
        jsonConfig.detectionStatusFailedDetectionText?.let { setDetectionStatusFailedDetectionText(it) }
        jsonConfig.detectionStatusFailedValidationText?.let { setDetectionStatusFailedValidationText(it) }
        jsonConfig.detectionStatusSuccessText?.let { setDetectionStatusSuccessText(it) }
        jsonConfig.enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
        jsonConfig.finderLineColor?.let { setFinderLineColor(it.toSdk()) }
        // Converts through Double and then truncates toward zero, so a width of 2.9 is stored as
        // 2.
        jsonConfig.finderLineWidth?.let { setFinderLineWidth(it.toDouble().toInt()) }
        jsonConfig.finderTextHint?.let { setFinderTextHint(it) }
        jsonConfig.finderTextHintColor?.let { setFinderTextHintColor(it.toSdk()) }
        jsonConfig.flashEnabled?.let { setFlashEnabled(it) }
        // toSdk() itself may yield null here, and in that case no orientation entry is written.
        jsonConfig.orientationLockMode?.toSdk()?.let { setOrientationLockMode(it) }
        jsonConfig.topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }
        // The JSON field topBarButtonsActiveColor feeds the TOP_BAR_BUTTONS_COLOR entry.
        jsonConfig.topBarButtonsActiveColor?.let { setTopBarButtonsColor(it.toSdk()) }
        jsonConfig.useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }

        // Only an explicit true stores the back-arrow drawable. False or a missing value leaves
        // any icon set earlier in place, and a cancel title entry, if one is set, stays alongside
        // the icon.
        if (jsonConfig.replaceCancelButtonWithIcon == true) {
            setCancelButtonIcon(R.drawable.gallero_arrow_back_24)
        }

        jsonConfig.cameraPreviewMode?.let { setCameraPreviewMode(it.toSdk()) }
    }

    public fun setCameraModule(cameraModule: CameraModule) {
        hicCameraConfigurationMap[CAMERA_MODULE.key] = cameraModule
    }

    public fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        hicCameraConfigurationMap[CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    public fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        hicCameraConfigurationMap[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    public fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        hicCameraConfigurationMap[CANCEL_BUTTON_ICON.key] = cancelButtonIcon
    }

    public fun setCancelButtonTitle(cancelButtonTitle: String) {
        hicCameraConfigurationMap[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    public fun setDetectionStatusFailedDetectionText(detectionStatusFailedDetectionText: String) {
        hicCameraConfigurationMap[DETECTION_STATUS_FAILED_DETECTION_TEXT.key] = detectionStatusFailedDetectionText
    }

    public fun setDetectionStatusFailedValidationText(detectionStatusFailedValidationText: String) {
        hicCameraConfigurationMap[DETECTION_STATUS_FAILED_VALIDATION_TEXT.key] = detectionStatusFailedValidationText
    }

    public fun setDetectionStatusSuccessText(detectionStatusSuccessText: String) {
        hicCameraConfigurationMap[DETECTION_STATUS_SUCCESS_TEXT.key] = detectionStatusSuccessText
    }

    public fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        hicCameraConfigurationMap[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    public fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        hicCameraConfigurationMap[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    public fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        hicCameraConfigurationMap[FINDER_LINE_COLOR.key] = finderLineColor
    }

    /**
     * Stored as given with no range check, so zero or negative widths reach the map unchanged.
     */
    public fun setFinderLineWidth(finderLineWidth: Int) {
        hicCameraConfigurationMap[FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    public fun setFinderTextHint(finderTextHint: String) {
        hicCameraConfigurationMap[FINDER_TEXT_HINT.key] = finderTextHint
    }

    public fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) {
        hicCameraConfigurationMap[FINDER_TEXT_HINT_COLOR.key] = finderTextHintColor
    }

    public fun setFlashEnabled(flashEnabled: Boolean) {
        hicCameraConfigurationMap[FLASH_ENABLED.key] = flashEnabled
    }

    public fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        hicCameraConfigurationMap[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    public fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        hicCameraConfigurationMap[TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    public fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        hicCameraConfigurationMap[TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    public fun setUseButtonsAllCaps(allCaps: Boolean) {
        hicCameraConfigurationMap[USE_BUTTONS_ALL_CAPS.key] = allCaps
    }


    companion object {
        /**
         * Builds a fresh instance, so the result holds only the settings present in the input.
         * Nothing here catches a parsing error, so one propagates to the caller.
         */
        fun fromJson(input: String): HealthInsuranceCardScannerConfiguration {
            val jsonConfig = GsonHelper.prepareGson()
                .fromJson(input, HealthInsuranceCardScannerJsonConfiguration::class.java)
            val config = HealthInsuranceCardScannerConfiguration()
            config.modifyFromJsonConfiguration(jsonConfig)
            return config
        }

    }

}
