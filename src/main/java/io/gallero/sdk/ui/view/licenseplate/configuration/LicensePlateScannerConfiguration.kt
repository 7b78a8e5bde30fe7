/*
 * Collects license plate scanner settings (camera, colors, texts, confirmation dialog and
 * recognition tuning) into one string-keyed map of Serializable values. Settings arrive either
 * through the individual setters or from a JSON string that Gson parses into
 * LicensePlateScannerJsonConfiguration, whose non-null fields are converted and passed to those
 * same setters. Every setter writes under the key string of one
 * LicensePlateScannerConfigurationParams constant, so setting the same option twice keeps only the
 * last value. Readers get the whole result from getLicensePlateScannerConfiguration.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.licenseplate.LicensePlateScanStrategy
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.licenseplate.configuration.json.LicensePlateScannerJsonConfiguration
import io.gallero.sdk.ui.view.licenseplate.configuration.json.toSdk

import java.io.Serializable
import java.util.HashMap

class LicensePlateScannerConfiguration {

    /**
     * Only keys that some setter has written are present; an option never set is absent rather
     * than stored as null, so readers must supply their own defaults.
     */
    private val configurationMap = HashMap<String, Serializable>()

    companion object {
        // Parses with the Gson instance prepared by GsonHelper and applies the result to a fresh
        // configuration, so fields missing from the JSON stay unset; malformed JSON makes Gson
        // throw before anything is built.
        fun fromJson(input: String): LicensePlateScannerConfiguration {
            val fromJson = GsonHelper.prepareGson().fromJson(input, LicensePlateScannerJsonConfiguration::class.java)
            val result = LicensePlateScannerConfiguration()
            result.modifyFromJsonConfiguration(fromJson)
            return result
        }
    }

    /**
     * Returns the backing map itself, not a copy, so later setter calls and any writes made
     * through the returned map are seen by every holder of it.
     */
    fun getLicensePlateScannerConfiguration(): MutableMap<String, Serializable> = configurationMap

    /**
     * Applies each JSON field only when it is non-null, so a partial JSON updates just those
     * options and keeps earlier values; calling this on an existing configuration merges instead
     * of resetting it.
     */
    fun modifyFromJsonConfiguration(jsonConfig: LicensePlateScannerJsonConfiguration) {
        jsonConfig.cameraModule?.let { setCameraModule(it.toSdk()) }
        jsonConfig.cameraOverlayColor?.let { setCameraOverlayColor(it.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }

        jsonConfig.enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }

        jsonConfig.finderLineColor?.let { setFinderLineColor(it.toSdk()) }
        // Converting through a double and then to an int truncates a fractional width toward zero,
        // for example 2.7 becomes 2 pixels.
        jsonConfig.finderLineWidth?.let { setFinderLineWidth(it.toDouble().toInt()) }
        jsonConfig.finderTextHint?.let { setFinderTextHint(it) }
        jsonConfig.finderTextHintColor?.let { setFinderTextHintColor(it.toSdk()) }

        jsonConfig.flashEnabled?.let { setFlashEnabled(it) }
        // The conversion can itself yield null, in which case the lock mode is left as it was.
        jsonConfig.orientationLockMode?.toSdk()?.let { setOrientationLockMode(it) }
        jsonConfig.topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }
        // The JSON active-buttons color is stored under the plain TOP_BAR_BUTTONS_COLOR key; there
        // is no separate active key.
        jsonConfig.topBarButtonsActiveColor?.let { setTopBarButtonsColor(it.toSdk()) }
        jsonConfig.topBarButtonsInactiveColor?.let { setTopBarButtonsInactiveColor(it.toSdk()) }
        // Frame counts and the shake delay are narrowed to the Int and Long types that their
        // setters store.
        jsonConfig.minNumberOfRequiredFramesWithEqualRecognitionResult?.let { setMinNumberOfRequiredFramesWithEqualRecognitionResult(it.toInt()) }
        jsonConfig.maximumNumberOfAccumulatedFrames?.let { setMaximumNumberOfAccumulatedFrames(it.toInt()) }
        jsonConfig.useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
        jsonConfig.significantShakeDelay?.let { setSignificantShakeDelay(it.toLong()) }
        jsonConfig.scanStrategy?.let { setScanStrategy(it.toSdk()) }
        jsonConfig.confirmationDialogTitle?.let { setConfirmationDialogTitle(it) }
        jsonConfig.confirmationDialogMessage?.let { setConfirmationDialogMessage(it) }
        jsonConfig.confirmationDialogConfirmButtonTitle?.let { setConfirmationDialogConfirmButtonTitle(it) }
        jsonConfig.confirmationDialogRetryButtonTitle?.let { setConfirmationDialogRetryButtonTitle(it) }
        jsonConfig.confirmationDialogAccentColor?.let { setConfirmationDialogAccentColor(it.toSdk()) }
        jsonConfig.confirmationDialogConfirmButtonFilled?.let { setConfirmationDialogConfirmButtonFilled(it) }
        jsonConfig.confirmationDialogConfirmButtonFilledTextColor?.let { setConfirmationDialogConfirmButtonFilledTextColor(it.toSdk()) }
        // Only true sets an icon, the built-in back-arrow drawable; false leaves any icon set
        // earlier in place.
        jsonConfig.replaceCancelButtonWithIcon?.let { if (it) setCancelButtonIcon(R.drawable.gallero_arrow_back_24) }
        // As with the lock mode, a null conversion result leaves the preview mode unset.
        jsonConfig.cameraPreviewMode?.toSdk()?.let { setCameraPreviewMode(it) }
    }

    fun setCameraModule(cameraModule: CameraModule) {
        configurationMap[LicensePlateScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Stores the packed ARGB color int as given; no validation happens here.
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        configurationMap[LicensePlateScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key] =
            cameraOverlayColor
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        configurationMap[LicensePlateScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] =
            cameraPreviewMode
    }

    /**
     * Takes a drawable resource id; the JSON path only ever passes the back-arrow drawable.
     */
    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        configurationMap[LicensePlateScannerConfigurationParams.CANCEL_BUTTON_ICON.key] =
            cancelButtonIcon
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        configurationMap[LicensePlateScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] =
            cancelButtonTitle
    }

    fun setConfirmationDialogAccentColor(@ColorInt dialogAccentColor: Int) {
        configurationMap[
            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_ACCENT_COLOR.key
        ] = dialogAccentColor
    }

    fun setConfirmationDialogConfirmButtonFilled(buttonFilled: Boolean) {
        configurationMap[
            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED.key
        ] = buttonFilled
    }

    fun setConfirmationDialogConfirmButtonFilledTextColor(@ColorInt textColor: Int) {
        configurationMap[
            LicensePlateScannerConfigurationParams
                .CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR.key
        ] = textColor
    }

    fun setConfirmationDialogConfirmButtonTitle(confirmButton: String) {
        configurationMap[
            LicensePlateScannerConfigurationParams
                .CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE.key
        ] = confirmButton
    }

    fun setConfirmationDialogMessage(message: String) {
        configurationMap[
            LicensePlateScannerConfigurationParams
                .CONFIRMATION_DIALOG_MESSAGE.key
        ] = message
    }

    fun setConfirmationDialogRetryButtonTitle(retryButton: String) {
        configurationMap[
            LicensePlateScannerConfigurationParams
                .CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE.key
        ] = retryButton
    }

    fun setConfirmationDialogTitle(title: String) {
        configurationMap[
            LicensePlateScannerConfigurationParams
                .CONFIRMATION_DIALOG_TITLE.key
        ] = title
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        configurationMap[LicensePlateScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        configurationMap[
            LicensePlateScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key
        ] =
            enableCameraExplanationText
    }

    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        configurationMap[LicensePlateScannerConfigurationParams.FINDER_LINE_COLOR.key] =
            finderLineColor
    }

    /**
     * The width is in pixels and is stored without range checks, so zero or negative values pass
     * through unchanged.
     */
    fun setFinderLineWidth(@Px finderLineWidth: Int) {
        configurationMap[LicensePlateScannerConfigurationParams.FINDER_LINE_WIDTH.key] =
            finderLineWidth
    }

    fun setFinderTextHint(finderTextHint: String) {
        configurationMap[LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT.key] =
            finderTextHint
    }

    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) {
        configurationMap[LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key] =
            finderTextHintColor
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        configurationMap[LicensePlateScannerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    fun setMaximumNumberOfAccumulatedFrames(numberOfFrames: Int) {
        configurationMap[
            LicensePlateScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES.key
        ] = numberOfFrames
    }

    /**
     * Stored under MIN_EQUAL_FRAMES_RESULTS_COUNT, whose key string is the full long option name,
     * not the shorter constant name.
     */
    fun setMinNumberOfRequiredFramesWithEqualRecognitionResult(numberOfFrames: Int) {
        configurationMap[
            LicensePlateScannerConfigurationParams.MIN_EQUAL_FRAMES_RESULTS_COUNT.key
        ] = numberOfFrames
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        configurationMap[LicensePlateScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    fun setScanStrategy(scanStrategy: LicensePlateScanStrategy) {
        configurationMap[LicensePlateScannerConfigurationParams.SCAN_STRATEGY.key] =
            scanStrategy
    }

    /**
     * Stored as a Long, so readers must cast to Long and not Int.
     */
    fun setSignificantShakeDelay(significantShakeDelay: Long) {
        configurationMap[LicensePlateScannerConfigurationParams.SIGNIFICANT_SHAKE_DELAY.key] =
            significantShakeDelay
    }

    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        configurationMap[LicensePlateScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            topBarBackgroundColor
    }

    /**
     * Called from the JSON path with topBarButtonsActiveColor, so this is the active-state buttons
     * color.
     */
    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        configurationMap[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] =
            topBarButtonsColor
    }

    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        configurationMap[
            LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key
        ] = topBarButtonsInactiveColor
    }

    fun setUseButtonsAllCaps(allCaps: Boolean) {
        configurationMap[LicensePlateScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = allCaps
    }
}
