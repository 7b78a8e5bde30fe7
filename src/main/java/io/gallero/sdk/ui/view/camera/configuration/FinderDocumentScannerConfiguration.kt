package io.gallero.sdk.ui.view.camera.configuration

import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.RequiresApi

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfigurationParams.*
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.toSdk

import java.io.Serializable
import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

/**
 * This holds the finder document scanner options as key/value pairs. Each setter writes one entry,
 * and getCameraConfiguration exposes the collected entries.
 */
class FinderDocumentScannerConfiguration() {

    /**
     * Keys are the `.key` strings from FinderDocumentScannerConfigurationParams. An option appears
     * only after its setter has run, and no defaults are stored here. Setting the same option
     * again replaces the earlier value. Apart from setImageScale, values are stored without range
     * checks.
     */
    private val cameraConfigurationMap = HashMap<String, Serializable>()

    companion object {
        fun fromJson(input: String): FinderDocumentScannerConfiguration {
            // Malformed JSON makes Gson throw here, before any configuration object exists. The
            // parsed object is then applied to a fresh instance through
            // modifyFromJsonConfiguration.
            val jsonConfig = GsonHelper.prepareGson().fromJson(input, FinderDocumentScannerJsonConfiguration::class.java)
            val configuration = FinderDocumentScannerConfiguration()
            configuration.modifyFromJsonConfiguration(jsonConfig)
            return configuration
        }
    }

    /**
     * This returns the backing map itself rather than a snapshot. Setter calls made after this
     * call are visible to whoever holds the result.
     */
    fun getCameraConfiguration(): Map<String, Serializable> =
            cameraConfigurationMap

    /**
     * Set the maximum acceptable angle score.
     *
     * @param acceptedAngleScore maximum acceptable angle score for detected documents
     */
    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        cameraConfigurationMap[ACCEPTED_ANGLE_SCORE.key] = acceptedAngleScore
    }

    /**
     * Set the minimum acceptable size score.
     *
     * @param acceptedSizeScore minimum acceptable size score for detected documents
     */
    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        // The score is stored unchanged, so any range limits are left to whatever reads this key.
        cameraConfigurationMap[ACCEPTED_SIZE_SCORE.key] = acceptedSizeScore
    }

    /**
     * Set the Configuration that will be used for the camera accessibility mode.
     */
    fun setAccessibilityConfiguration(accessibilityConfiguration: FinderDocumentScannerAccessibilityConfiguration) {
        cameraConfigurationMap[ACCESSIBILITY_CONFIGURATION.key] = accessibilityConfiguration
    }

    /**
     * Sets the color of the polygon automatic capture progress indicator.
     */
    fun setAutoSnapProgressColor(@ColorInt polygonAutoSnapProgressColor: Int) {
        cameraConfigurationMap[PROGRESS_COLOR.key] = polygonAutoSnapProgressColor
    }

    /**
     * Setting whether the polygon automatic capture progress indicator should be visible or not.
     */
    fun setAutoSnapProgressEnabled(enabled: Boolean) {
        cameraConfigurationMap[PROGRESS_ENABLED.key] = enabled
    }

    /**
     * Sets the line width of the automatic capture progress indicator.
     */
    fun setAutoSnapProgressLineWidth(@Px polygonProgressLineWidth: Int) {
        cameraConfigurationMap[PROGRESS_LINE_WIDTH.key] = polygonProgressLineWidth
    }

    /**
     * Setting whether the scanner should capture the document automatically or not.
     */
    fun setAutoSnappingEnabled(autoSnappingEnabled: Boolean) {
        cameraConfigurationMap[AUTO_SNAPPING_ENABLED.key] = autoSnappingEnabled
    }

    /**
     * Setting the sensitivity of automatically capturing the document.
     */
    fun setAutoSnappingSensitivity(autoSnappingSensitivity: Float) {
        cameraConfigurationMap[AUTO_SNAPPING_SENSITIVITY.key] = autoSnappingSensitivity
    }

    /**
     * Setup the background color of the camera preview.
     */
    fun setCameraBackgroundColor(@ColorInt cameraBackgroundColor: Int) {
        cameraConfigurationMap[CAMERA_BACKGROUND_COLOR.key] = cameraBackgroundColor
    }

    /**
     * Setup the camera API to be used in this scanner View.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        cameraConfigurationMap[CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Sets the color of the overlay that shines out the useful part of the camera view.
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        cameraConfigurationMap[CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    /**
     * Setup the camera preview mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraConfigurationMap[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * Sets the text of the cancel button.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        cameraConfigurationMap[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     * Delay after focus was finished and before the static photo is being taken.
     */
    fun setDelayAfterFocusCompleteMs(delay: Long) {
        // The delay is stored in milliseconds as given. Zero or negative values are not rejected
        // here.
        cameraConfigurationMap[DELAY_AFTER_FOCUS_COMPLETE_MS.key] = delay
    }

    /**
     * Sets the maximum size of the final image.
     */
    fun setDocumentImageSizeLimit(documentImageHeightLimit: Int,
                                  documentImageWidthLimit: Int) {
        // The parameters arrive as height then width, but Size takes width first, so the order is
        // swapped here. For example, setDocumentImageSizeLimit(2000, 1500) stores Size(1500,
        // 2000).
        cameraConfigurationMap[DOCUMENT_IMAGE_SIZE_LIMIT.key] = PageStorageProcessor.Configuration.Size(documentImageWidthLimit, documentImageHeightLimit)
    }

    /**
     * Setting whether shadows should be drawn for the polygon.
     */
    fun setDrawPolygonShadows(drawPolygonShadows: Boolean) {
        cameraConfigurationMap[POLYGON_DRAW_SHADOWS.key] = drawPolygonShadows
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfigurationMap[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfigurationMap[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    /**
     * Sets the aspect ratio of the finder based on the given value.
     */
    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) {
        cameraConfigurationMap[FINDER_ASPECT_RATIO.key] = finderAspectRatio
    }

    /**
     * Setting whether the finder line view should be visible or not.
     */
    fun setFinderEnabled(enabled: Boolean) {
        cameraConfigurationMap[FINDER_ENABLED.key] = enabled
    }

    /**
     * Sets the color of the finder's line
     */
    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        cameraConfigurationMap[FINDER_LINE_COLOR.key] = finderLineColor
    }

    /**
     * Sets the width of the finder's line
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        cameraConfigurationMap[FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    /**
     * Setting whether the flash button should remain hidden always or not.
     */
    fun setFlashButtonHidden(flashButtonHidden: Boolean) {
        cameraConfigurationMap[FLASH_BUTTON_HIDDEN.key] = flashButtonHidden
    }

    /**
     * Setting whether the flash should be turned on or not.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        cameraConfigurationMap[FLASH_ENABLED.key] = flashEnabled
    }

    /**
     * Force maximum document size for automatic snapping.
     */
    fun setForceMaxSnappingSize(enabled: Boolean) {
        cameraConfigurationMap[FORCE_MAX_SNAPPING_SIZE.key] = enabled
    }

    /**
     * Enables user guidance if set to `true`
     */
    fun setForceUserGuidance(enabled: Boolean) {
        cameraConfigurationMap[FORCE_USER_GUIDANCE.key] = enabled
    }

    /**
     * Ignore the automatic detection of bad aspect ratio.
     */
    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        cameraConfigurationMap[IGNORE_BAD_ASPECT_RATIO.key] = ignoreBadAspectRatio
    }

    /**
     * Sets the filter applied to detected documents.
     */
    fun setImageFilterType(imageFilterType: ImageFilterType) {
        cameraConfigurationMap[IMAGE_FILTER_TYPE.key] = imageFilterType
    }

    /**
     * Setting whether the detected document should be locked always to the finder or not.
     */
    fun setLockDocumentAspectRatioToFinder(enabled: Boolean) {
        cameraConfigurationMap[LOCK_DOCUMENT_ASPECT_RATIO.key] = enabled
    }

    /**
     * Sets the orientation mode for the view.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        cameraConfigurationMap[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * Sets the fill color of the polygon
     */
    fun setPolygonBackgroundColor(@ColorInt polygonBackgroundColor: Int) {
        cameraConfigurationMap[POLYGON_BACKGROUND_COLOR.key] = polygonBackgroundColor
    }

    /**
     * Sets the fill color of the polygon when capturable is `true`/`ok` state
     */
    fun setPolygonBackgroundColorOK(@ColorInt polygonBackgroundColorOK: Int) {
        cameraConfigurationMap[POLYGON_BACKGROUND_COLOR_OK.key] = polygonBackgroundColorOK
    }

    /**
     * Sets line color of the polygon
     */
    fun setPolygonColor(@ColorInt polygonColor: Int) {
        cameraConfigurationMap[POLYGON_COLOR.key] = polygonColor
    }

    /**
     * Sets polygon line color when capturable is `true`/`ok` state
     */
    fun setPolygonColorOK(@ColorInt polygonColorOK: Int) {
        cameraConfigurationMap[POLYGON_COLOR_OK.key] = polygonColorOK
    }

    /**
     * Sets the radius of the polygon
     */
    fun setPolygonCornerRadius(@Px polygonCornerRadius: Int) {
        cameraConfigurationMap[POLYGON_CORNER_RADIUS.key] = polygonCornerRadius
    }

    /**
     * Setting whether the polygon view should be visible or not.
     */
    fun setPolygonEnabled(enabled: Boolean) {
        cameraConfigurationMap[POLYGON_ENABLED.key] = enabled
    }

    /**
     * Setup the width of the polygon's line
     */
    fun setPolygonLineWidth(@Px polygonLineWidth: Int) {
        cameraConfigurationMap[POLYGON_LINE_WIDTH.key] = polygonLineWidth
    }

    /**
     * Setup the colour of the shutter button's inner circle, when the automatic capturing mode is enabled
     */
    fun setShutterButtonAutoInnerColor(@ColorInt shutterButtonAutoInnerColor: Int) {
        cameraConfigurationMap[SHUTTER_BUTTON_AUTO_INNER_COLOR.key] = shutterButtonAutoInnerColor
    }

    /**
     * Get set or change the shutter button autocapture outer circle color
     */
    fun setShutterButtonAutoOuterColor(@ColorInt shutterButtonAutoOuterColor: Int) {
        cameraConfigurationMap[SHUTTER_BUTTON_AUTO_OUTER_COLOR.key] = shutterButtonAutoOuterColor
    }

    /**
     * Setting whether the shutter button should remain hidden always or not.
     */
    fun setShutterButtonHidden(shutterButtonHidden: Boolean) {
        cameraConfigurationMap[SHUTTER_BUTTON_HIDDEN.key] = shutterButtonHidden
    }

    /**
     * Setup the colour of the shutter button's inner circle
     */
    fun setShutterButtonManualInnerColor(@ColorInt shutterButtonManualInnerColor: Int) {
        cameraConfigurationMap[SHUTTER_BUTTON_MANUAL_INNER_COLOR.key] = shutterButtonManualInnerColor
    }

    /**
     * Get set or change the shutter button manualcapture outer circle color
     */
    fun setShutterButtonManualOuterColor(@ColorInt shutterButtonManualOuterColor: Int) {
        cameraConfigurationMap[SHUTTER_BUTTON_MANUAL_OUTER_COLOR.key] = shutterButtonManualOuterColor
    }

    /**
     * Enable or disable the shutter sound (May not be supported on older devices).
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
        // The annotation only restricts callers at build time. The value is written to the map
        // regardless of the running API level.
        cameraConfigurationMap[SHUTTER_SOUND_ENABLED.key] = shutterSoundEnabled
    }

    /**
     * Changes the text used for bad angles hint
     */
    fun setTextHintBadAngles(textBadAngles: String) {
        cameraConfigurationMap[TEXT_HINT_BAD_ANGLES.key] = textBadAngles
    }

    /**
     * Changes the text used for bad aspect ratio hint
     */
    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        cameraConfigurationMap[TEXT_HINT_BAD_ASPECT_RATIO.key] = textHintBadAspectRatio
    }

    /**
     * Changes the text used for nothing detected hint.
     */
    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        cameraConfigurationMap[TEXT_HINT_NOTHING_DETECTED.key] = textHintNothingDetected
    }

    /**
     * Changes the text used for perfect hint.
     */
    fun setTextHintOK(textHintDontMove: String) {
        cameraConfigurationMap[TEXT_HINT_OK.key] = textHintDontMove
    }

    /**
     * Changes the text used for off center hint.
     */
    fun setTextHintOffCenter(textHintOffCenter: String) {
        cameraConfigurationMap[TEXT_HINT_OFF_CENTER.key] = textHintOffCenter
    }

    /**
     * Changes the text used for too dark hint.
     */
    fun setTextHintTooDark(textHintTooDark: String) {
        cameraConfigurationMap[TEXT_HINT_TOO_DARK.key] = textHintTooDark
    }

    /**
     * Changes the text used for too noisy hint.
     */
    fun setTextHintTooNoisy(textHintTooNoisy: String) {
        cameraConfigurationMap[TEXT_HINT_TOO_NOISY.key] = textHintTooNoisy
    }

    /**
     * Changes the text used for too small document hint.
     */
    fun setTextHintTooSmall(textHintTooSmall: String) {
        cameraConfigurationMap[TEXT_HINT_TOO_SMALL.key] = textHintTooSmall
    }

    /**
     * Sets the background colour of the top bar
     */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        cameraConfigurationMap[TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    /**
     * Sets the tint colour of all active buttons.
     */
    fun setTopBarButtonsActiveColor(@ColorInt topBarButtonsActiveColor: Int) {
        cameraConfigurationMap[TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = topBarButtonsActiveColor
    }

    /**
     * Sets the tint colour of all inactive buttons.
     */
    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        cameraConfigurationMap[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor
    }

    /**
     * Defines whether the buttons should use the CAPS text or not.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        cameraConfigurationMap[USE_BUTTONS_ALL_CAPS.key] = allCaps
    }

    /**
     * Sets the background colour of the user guidance
     */
    fun setUserGuidanceBackgroundColor(@ColorInt userGuidanceBackgroundColor: Int) {
        cameraConfigurationMap[USER_GUIDANCE_BACKGROUND_COLOR.key] = userGuidanceBackgroundColor
    }

    /**
     * Sets the text colour of the user guidance
     */
    fun setUserGuidanceTextColor(@ColorInt userGuidanceTextColor: Int) {
        cameraConfigurationMap[USER_GUIDANCE_TEXT_COLOR.key] = userGuidanceTextColor
    }

    /**
     * Setting the scale of the captured image, clamped between 0.0 and 1.0.
     */
    fun setImageScale(imageScale: Float) {
        // The scale is clamped into 0.0..1.0 before storing. For example, 1.5 becomes 1.0 and -0.2
        // becomes 0.0, while 0.4 is kept as is.
        cameraConfigurationMap[IMAGE_SCALE.key] = min(max(0F, imageScale), 1F)
    }

    /**
     * Enables snapping with the hardware button identified by the given key code.
     */
    fun enableHardwareSnapButton(key: Int = 25) {
        // The key code is stored unchanged. When no argument is given, 25 is stored.
        cameraConfigurationMap[HARDWARE_SNAP_BUTTON.key] = key
    }

    /**
     * Only non-null JSON fields are applied. Absent fields leave any value already in the map
     * untouched, so this can layer a partial JSON config over settings made through the setters.
     * It never removes a key.
     */
    fun modifyFromJsonConfiguration(jsonConfig: FinderDocumentScannerJsonConfiguration) {
        jsonConfig.acceptedAngleScore?.let { setAcceptedAngleScore(it.toDouble()) }
        jsonConfig.acceptedSizeScore?.let { setAcceptedSizeScore(it.toDouble()) }
        jsonConfig.accessibilityConfiguration?.let { setAccessibilityConfiguration(it.toSdk()) }
        jsonConfig.autoSnappingEnabled?.let { setAutoSnappingEnabled(it) }
        // The JSON number is narrowed to Float, so digits beyond Float precision are dropped.
        jsonConfig.autoSnappingSensitivity?.let { setAutoSnappingSensitivity(it.toDouble().toFloat()) }
        jsonConfig.cameraBackgroundColor?.let { setCameraBackgroundColor(it.toSdk()) }
        jsonConfig.cameraModule?.let { setCameraModule(it.toSdk()) }
        jsonConfig.cameraPreviewMode?.let { setCameraPreviewMode(it.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }
        // Height is passed first and width second to match the parameter order of
        // setDocumentImageSizeLimit, which swaps them back into Size(width, height).
        jsonConfig.documentImageSizeLimit?.let { setDocumentImageSizeLimit(it.height.toInt(), it.width.toInt()) }
        jsonConfig.enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
        jsonConfig.flashButtonHidden?.let { setFlashButtonHidden(it) }
        jsonConfig.flashEnabled?.let { setFlashEnabled(it) }
        jsonConfig.finderAspectRatio?.let { setFinderAspectRatio(it.toSdk()) }
        jsonConfig.finderLineColor?.let { setFinderLineColor(it.toSdk()) }
        // toInt() truncates toward zero, so a JSON width of 2.9 becomes 2 and -1.7 becomes -1.
        // Values beyond the Int range saturate at Int.MAX_VALUE or Int.MIN_VALUE.
        jsonConfig.finderLineWidth?.let { setFinderLineWidth(it.toDouble().toInt()) }
        jsonConfig.cameraOverlayColor?.let { setCameraOverlayColor(it.toSdk()) }
        jsonConfig.ignoreBadAspectRatio?.let { setIgnoreBadAspectRatio(it) }
        jsonConfig.imageScale?.let { setImageScale(it.toDouble().toFloat()) }
        // toSdk() here may yield null. In that case the orientation mode is not written, and any
        // earlier value stays in place.
        jsonConfig.orientationLockMode?.let { it.toSdk()?.let { mode -> setOrientationLockMode(mode) } }
        jsonConfig.shutterButtonAutoInnerColor?.let { setShutterButtonAutoInnerColor(it.toSdk()) }
        jsonConfig.shutterButtonAutoOuterColor?.let { setShutterButtonAutoOuterColor(it.toSdk()) }
        jsonConfig.shutterButtonHidden?.let { setShutterButtonHidden(it) }
        // shutterButtonIndicatorColor writes the same key as shutterButtonAutoInnerColor. Because
        // this line runs after the shutterButtonAutoInnerColor line, it wins when the JSON carries
        // both fields.
        jsonConfig.shutterButtonIndicatorColor?.let { setShutterButtonAutoInnerColor(it.toSdk()) }
        jsonConfig.shutterButtonManualInnerColor?.let { setShutterButtonManualInnerColor(it.toSdk()) }
        jsonConfig.shutterButtonManualOuterColor?.let { setShutterButtonManualOuterColor(it.toSdk()) }
        jsonConfig.textHintBadAngles?.let { setTextHintBadAngles(it) }
        jsonConfig.textHintBadAspectRatio?.let { setTextHintBadAspectRatio(it) }
        jsonConfig.textHintNothingDetected?.let { setTextHintNothingDetected(it) }
        jsonConfig.textHintOK?.let { setTextHintOK(it) }
        jsonConfig.textHintTooDark?.let { setTextHintTooDark(it) }
        jsonConfig.textHintTooNoisy?.let { setTextHintTooNoisy(it) }
        jsonConfig.textHintOffCenter?.let { setTextHintOffCenter(it) }
        jsonConfig.textHintTooSmall?.let { setTextHintTooSmall(it) }
        jsonConfig.topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }
        jsonConfig.topBarButtonsActiveColor?.let { setTopBarButtonsActiveColor(it.toSdk()) }
        jsonConfig.topBarButtonsInactiveColor?.let { setTopBarButtonsInactiveColor(it.toSdk()) }
        jsonConfig.useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
        jsonConfig.userGuidanceBackgroundColor?.let { setUserGuidanceBackgroundColor(it.toSdk()) }
        jsonConfig.userGuidanceTextColor?.let { setUserGuidanceTextColor(it.toSdk()) }
        jsonConfig.forceUserGuidance?.let { setForceUserGuidance(it) }
        jsonConfig.finderEnabled?.let { setFinderEnabled(it) }
        jsonConfig.polygonEnabled?.let { setPolygonEnabled(it) }
        jsonConfig.autoSnapProgressColor?.let { setAutoSnapProgressColor(it.toSdk()) }
        jsonConfig.autoSnapProgressEnabled?.let { setAutoSnapProgressEnabled(it) }
        // Fractional JSON widths are truncated toward zero here as well. For example, 3.8 becomes
        // 3 pixels.
        jsonConfig.autoSnapProgressLineWidth?.let { setAutoSnapProgressLineWidth(it.toDouble().toInt()) }
        jsonConfig.polygonBackgroundColor?.let { setPolygonBackgroundColor(it.toSdk()) }
        jsonConfig.polygonBackgroundColorOK?.let { setPolygonBackgroundColorOK(it.toSdk()) }
        jsonConfig.polygonColor?.let { setPolygonColor(it.toSdk()) }
        jsonConfig.polygonColorOK?.let { setPolygonColorOK(it.toSdk()) }
        // The radius is truncated toward zero, so 4.6 becomes 4 pixels.
        jsonConfig.polygonCornerRadius?.let { setPolygonCornerRadius(it.toDouble().toInt()) }
        jsonConfig.polygonLineWidth?.let { setPolygonLineWidth(it.toDouble().toInt()) }
        jsonConfig.lockDocumentAspectRatioToFinder?.let { setLockDocumentAspectRatioToFinder(it) }
        jsonConfig.forceUserGuidance?.let { setForceUserGuidance(it) }
        jsonConfig.defaultPageFilter?.let { setImageFilterType(it.toSdk()) }
    }
}
