/*
 * Collects the check scanner's screen settings into one map of Serializable values, keyed by
 * strings. Values arrive either through the typed setters or from a JSON string. fromJson parses
 * that string with a Gson instance from GsonHelper into a CheckRecognizerJsonConfiguration and
 * hands it to modifyFromJsonConfiguration. That method converts each non-null JSON field with
 * toSdk or a numeric cast and passes it to the matching setter. Every setter ends in a put on the
 * shared map under a key from CheckRecognizerConfigurationParams, so readers of the map must look
 * values up by those same key strings.
 */
package io.gallero.sdk.ui.view.check.configuration

import androidx.annotation.ColorInt
import io.gallero.check.entity.RootDocumentType
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.check.configuration.json.CheckRecognizerJsonConfiguration
import io.gallero.sdk.ui.view.check.configuration.json.toSdk
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class CheckRecognizerConfiguration {

    /**
     * Shared store written by every setter, keyed by CheckRecognizerConfigurationParams key
     * strings. Setting the same option again replaces the earlier value. Values must be
     * Serializable, which is why the list and guidance values are stored as an ArrayList and a
     * CheckUserGuidanceStrings.
     */
    val checkRecognizerConfiguration: MutableMap<String, Serializable> = HashMap()

    companion object {
        // Starts from a fresh configuration, so only options present in the JSON end up in the
        // map. Gson throws on malformed JSON, and that exception reaches the caller.
        fun fromJson(input: String): CheckRecognizerConfiguration {
            val gson = GsonHelper.prepareGson()
            val jsonConfig = gson.fromJson(input, CheckRecognizerJsonConfiguration::class.java)
            val configuration = CheckRecognizerConfiguration()
            configuration.modifyFromJsonConfiguration(jsonConfig)
            return configuration
        }
    }


    /**
     * Applies only the fields that are non-null in the parsed JSON. Absent fields leave any
     * existing map entry as it was, so this can layer JSON on top of values set earlier through
     * the setters.
     */
    fun modifyFromJsonConfiguration(jsonConfig: CheckRecognizerJsonConfiguration) {
        jsonConfig.acceptedCheckStandards?.let {
            // The list is copied into an ArrayList because the setter takes that concrete type,
            // which also meets the map's Serializable value bound.
            setAcceptedCheckStandards(ArrayList(it.toList().map { standard -> standard.toSdk() }))
        }
        jsonConfig.cameraModule?.let { setCameraModule(it.toSdk()) }
        jsonConfig.cameraOverlayColor?.let { setCameraOverlayColor(it.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }
        jsonConfig.captureHighResolutionImage?.let { setCaptureHighResolutionImage(it) }
        jsonConfig.enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
        jsonConfig.finderAspectRatio?.let { setFinderAspectRatio(it.toSdk()) }
        jsonConfig.finderLineColor?.let { setFinderLineColor(it.toSdk()) }
        // The value goes through Double before being truncated to Int, so a width of 2.7 is stored
        // as 2 and -2.7 as -2.
        jsonConfig.finderLineWidth?.let { setFinderLineWidth(it.toDouble().toInt()) }
        jsonConfig.flashEnabled?.let { setFlashEnabled(it) }
        // The nested let skips the setter when toSdk yields null, leaving any earlier orientation
        // entry in place.
        jsonConfig.orientationLockMode?.let { orientationLockMode ->
            orientationLockMode.toSdk()?.let { setOrientationLockMode(it) }
        }
        jsonConfig.topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }
        jsonConfig.topBarButtonsActiveColor?.let { setTopBarButtonsColor(it.toSdk()) }
        jsonConfig.topBarButtonsInactiveColor?.let { setTopBarButtonsInactiveColor(it.toSdk()) }
        jsonConfig.userGuidanceBackgroundColor?.let { setUserGuidanceBackgroundColor(it.toSdk()) }
        jsonConfig.userGuidanceTextColor?.let { setUserGuidanceTextColor(it.toSdk()) }
        // Only the first two strings come from JSON. Capturing and processing become null because
        // the setter stores a new object on each call.
        jsonConfig.userGuidanceStringValues?.let { setUserGuidanceStrings(it.startScanning, it.scanning) }
        jsonConfig.useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
        jsonConfig.cameraPreviewMode?.let { setCameraPreviewMode(it.toSdk()) }
    }


    /**
     * The list is stored by reference, so later changes to the passed list show up in the map.
     */
    fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<RootDocumentType>) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.ACCEPTED_CHECK_STANDARDS.key] = acceptedCheckStandards
    }

    fun setCameraModule(cameraModule: CameraModule) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * This and the other colour setters take a packed ARGB int, as marked by ColorInt, and store
     * it unchecked.
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setCaptureHighResolutionImage(captureHighResolutionImage: Boolean) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.CAPTURE_HIGH_RESOLUTION_IMAGE.key] = captureHighResolutionImage
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.FINDER_ASPECT_RATIO.key] = finderAspectRatio
    }

    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.FINDER_LINE_COLOR.key] = finderLineColor
    }

    fun setFinderLineWidth(finderLineWidth: Int) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor
    }

    fun setUseButtonsAllCaps(allCaps: Boolean) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = allCaps
    }

    fun setUserGuidanceBackgroundColor(@ColorInt userGuidanceBackgroundColor: Int) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] = userGuidanceBackgroundColor
    }

    /**
     * Replaces the whole guidance entry with a new CheckUserGuidanceStrings. Any argument left out
     * is stored as null, not kept from an earlier call.
     */
    fun setUserGuidanceStrings(startScanning: String? = null,
                               scanning: String? = null,
                               capturing: String? = null,
                               processing: String? = null) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES.key] = CheckUserGuidanceStrings(startScanning, scanning, capturing, processing)
    }

    fun setUserGuidanceTextColor(@ColorInt userGuidanceTextColor: Int) {
        checkRecognizerConfiguration[CheckRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] = userGuidanceTextColor
    }
}
