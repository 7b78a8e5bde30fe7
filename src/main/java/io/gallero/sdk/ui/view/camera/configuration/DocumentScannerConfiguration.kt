package io.gallero.sdk.ui.view.camera.configuration

import android.view.KeyEvent
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.RequiresApi

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.configuration.json.toSdk
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerJsonConfiguration
import io.gallero.sdk.util.toAndroidFormatString

import java.io.Serializable
import kotlin.math.max
import kotlin.math.min

/**
 * Configuration class for the Document Scanner SDK UI camera components.
 */
class DocumentScannerConfiguration() {

    /**
     * All settings live in this map under the parameter keys, and values must be Serializable.
     * Each setter overwrites the previous entry for its key, so the last write wins. The map is
     * public and mutable, so entries can also be changed without going through the setters.
     */
    val cameraConfiguration: MutableMap<String, Serializable> = HashMap()

    /** Enables the hardware snap button. This button can be, for example, one of the volume buttons or a dedicated hardware shutter button on some devices.
     * @param key the key code for which the hardware button will be considered the snap button */
    fun enableHardwareSnapButton(key: Int = KeyEvent.KEYCODE_VOLUME_DOWN) {
        // The key code is stored as an Int, and the default is the volume-down key. Calling this
        // again replaces the previous key. Only one hardware snap key is kept.
        cameraConfiguration[DocumentScannerConfigurationParams.HARDWARE_SNAP_BUTTON.key] = key
    }

    companion object {
        /** Parses the provided JSON String into a new DocumentScannerConfiguration object. */
        fun fromJson(input: String): DocumentScannerConfiguration {
            // Gson is prepared through GsonHelper so that the JSON configuration types deserialize
            // the way the toSdk mappings below expect.
            val gson = GsonHelper.prepareGson()
            // Gson parse errors for malformed input are not caught here and propagate to the
            // caller.
            val jsonConfig = gson.fromJson(input, DocumentScannerJsonConfiguration::class.java)

            // A fresh instance starts with an empty map, so only the fields present in the JSON
            // end up set.
            val result = DocumentScannerConfiguration()
            result.modifyFromJsonConfiguration(jsonConfig)
            return result
        }
    }

    /**
     * Each JSON field is applied only when it is non-null, so absent fields leave existing map
     * entries as they were. This lets the method overlay JSON onto an already configured instance.
     * Delay after focus, polygon shadows, force max snapping size, shutter sound and the hardware
     * snap button are never set from JSON.
     */
    fun modifyFromJsonConfiguration(jsonConfig: DocumentScannerJsonConfiguration) {
        jsonConfig.acceptedAngleScore?.let {
            setAcceptedAngleScore(it.toDouble())
        }
        jsonConfig.acceptedSizeScore?.let {
            setAcceptedSizeScore(it.toDouble())
        }
        jsonConfig.accessibilityConfiguration?.let {
            setAccessibilityConfiguration(it.toSdk())
        }
        jsonConfig.autoSnappingButtonHidden?.let {
            setAutoSnappingButtonHidden(it)
        }
        jsonConfig.autoSnappingButtonTitle?.let {
            setAutoSnappingButtonTitle(it)
        }
        jsonConfig.autoSnappingEnabled?.let {
            setAutoSnappingEnabled(it)
        }
        jsonConfig.autoSnappingSensitivity?.let {
            // The value is narrowed to Float because the setter stores a Float, so extra double
            // precision is lost.
            setAutoSnappingSensitivity(it.toDouble().toFloat())
        }
        jsonConfig.bottomBarBackgroundColor?.let {
            setBottomBarBackgroundColor(it.toSdk())
        }
        jsonConfig.bottomBarButtonsColor?.let {
            setBottomBarButtonsColor(it.toSdk())
        }
        jsonConfig.cameraBackgroundColor?.let {
            setCameraBackgroundColor(it.toSdk())
        }
        jsonConfig.cameraModule?.let {
            setCameraModule(it.toSdk())
        }
        jsonConfig.cameraPreviewMode?.let {
            setCameraPreviewMode(it.toSdk())
        }
        jsonConfig.cancelButtonTitle?.let {
            setCancelButtonTitle(it)
        }
        jsonConfig.documentImageSizeLimit?.let {
            // Height goes first and width second to match the setter's parameter order. Swapping
            // these would store a transposed limit.
            setDocumentImageSizeLimit(it.height.toInt(), it.width.toInt())
        }
        jsonConfig.enableCameraButtonTitle?.let {
            setEnableCameraButtonTitle(it)
        }
        jsonConfig.enableCameraExplanationText?.let {
            setEnableCameraExplanationText(it)
        }
        jsonConfig.flashButtonHidden?.let {
            setFlashButtonHidden(it)
        }
        jsonConfig.flashButtonTitle?.let {
            setFlashButtonTitle(it)
        }
        jsonConfig.flashEnabled?.let {
            setFlashEnabled(it)
        }
        jsonConfig.ignoreBadAspectRatio?.let {
            setIgnoreBadAspectRatio(it)
        }
        jsonConfig.imageScale?.let {
            // The value is narrowed to Float before the setter clamps it to 0.0 through 1.0.
            setImageScale(it.toDouble().toFloat())
        }
        // The conversion result is nullable here. When the JSON value does not map to an
        // orientation mode, the lock mode stays unchanged.
        jsonConfig.orientationLockMode?.toSdk()?.let {
            setOrientationLockMode(it)
        }
        jsonConfig.maxNumberOfPages?.let {
            setMaxNumberOfPages(it.toInt())
        }
        jsonConfig.multiPageButtonHidden?.let {
            setMultiPageButtonHidden(it)
        }
        jsonConfig.multiPageButtonTitle?.let {
            setMultiPageButtonTitle(it)
        }
        jsonConfig.multiPageEnabled?.let {
            setMultiPageEnabled(it)
        }
        jsonConfig.pageCounterButtonTitle?.let {
            // The JSON template is converted with toAndroidFormatString before storing. The direct
            // setter stores its argument unchanged, so callers of setPageCounterButtonTitle must
            // already pass the '%d' form.
            setPageCounterButtonTitle(it.toAndroidFormatString())
        }
        jsonConfig.polygonAutoSnapProgressColor?.let {
            setPolygonAutoSnapProgressColor(it.toSdk())
        }
        jsonConfig.polygonAutoSnapProgressEnabled?.let {
            setPolygonAutoSnapProgressEnabled(it)
        }
        jsonConfig.polygonAutoSnapProgressLineWidth?.let {
            setPolygonAutoSnapProgressLineWidth(it.toDouble().toInt())
        }
        jsonConfig.polygonBackgroundColor?.let {
            setPolygonBackgroundColor(it.toSdk())
        }
        jsonConfig.polygonBackgroundColorOK?.let {
            setPolygonBackgroundColorOK(it.toSdk())
        }
        jsonConfig.polygonColor?.let {
            setPolygonColor(it.toSdk())
        }
        jsonConfig.polygonColorOK?.let {
            setPolygonColorOK(it.toSdk())
        }
        jsonConfig.polygonCornerRadius?.let {
            // The fractional part is dropped here as well: a radius of 7.6 becomes 7.
            setPolygonCornerRadius(it.toDouble().toInt())
        }
        jsonConfig.polygonLineWidth?.let {
            // The fractional part is dropped here as well: a line width of 3.5 becomes 3.
            setPolygonLineWidth(it.toDouble().toInt())
        }
        jsonConfig.shutterButtonAutoInnerColor?.let {
            setShutterButtonAutoInnerColor(it.toSdk())
        }
        jsonConfig.shutterButtonAutoOuterColor?.let {
            setShutterButtonAutoOuterColor(it.toSdk())
        }
        jsonConfig.shutterButtonHidden?.let {
            setShutterButtonHidden(it)
        }
        jsonConfig.shutterButtonIndicatorColor?.let {
            // This writes the same key as shutterButtonAutoInnerColor. It runs later in this
            // method, so when both JSON fields are present, the indicator color is the value that
            // remains.
            setShutterButtonAutoInnerColor(it.toSdk())
        }
        jsonConfig.shutterButtonManualInnerColor?.let {
            setShutterButtonManualInnerColor(it.toSdk())
        }
        jsonConfig.shutterButtonManualOuterColor?.let {
            setShutterButtonManualOuterColor(it.toSdk())
        }
        jsonConfig.textHintBadAngles?.let {
            setTextHintBadAngles(it)
        }
        jsonConfig.textHintBadAspectRatio?.let {
            setTextHintBadAspectRatio(it)
        }
        jsonConfig.textHintNothingDetected?.let {
            setTextHintNothingDetected(it)
        }
        jsonConfig.textHintOK?.let {
            setTextHintOK(it)
        }
        jsonConfig.textHintTooDark?.let {
            setTextHintTooDark(it)
        }
        jsonConfig.textHintTooNoisy?.let {
            setTextHintTooNoisy(it)
        }
        jsonConfig.textHintTooSmall?.let {
            setTextHintTooSmall(it)
        }
        jsonConfig.topBarBackgroundColor?.let {
            setTopBarBackgroundColor(it.toSdk())
        }
        jsonConfig.topBarButtonsActiveColor?.let {
            setTopBarButtonsActiveColor(it.toSdk())
        }
        jsonConfig.topBarButtonsInactiveColor?.let {
            setTopBarButtonsInactiveColor(it.toSdk())
        }
        jsonConfig.useButtonsAllCaps?.let {
            setUseButtonsAllCaps(it)
        }
        jsonConfig.userGuidanceBackgroundColor?.let {
            setUserGuidanceBackgroundColor(it.toSdk())
        }
        jsonConfig.userGuidanceTextColor?.let {
            setUserGuidanceTextColor(it.toSdk())
        }
        jsonConfig.requiredAspectRatios?.let {
            // The inner map shadows the outer `it`. The copy into an ArrayList matches the
            // setter's ArrayList parameter, which the Serializable map value needs. An empty JSON
            // list is still stored as an empty list rather than skipped.
            setRequiredAspectRatios(ArrayList(it.map { it.toSdk() }))
        }

        // This and the filter mapping below write their own keys, so their place after the other
        // fields does not change any result.
        jsonConfig.forceUserGuidance?.let {
            setForceUserGuidance(it)
        }
        // The JSON field defaultPageFilter is stored under the image filter type key, not under a
        // key of its own name.
        jsonConfig.defaultPageFilter?.let {
            setImageFilterType(it.toSdk())
        }
    }

    /** Sets the angle threshold at which the detected document is considered accepted. */
    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        cameraConfiguration[DocumentScannerConfigurationParams.ACCEPTED_ANGLE_SCORE.key] = acceptedAngleScore
    }

    /** Sets the size threshold at which the detected document is considered accepted. */
    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        // The value is stored as a Double, like the angle score. No range check is applied.
        cameraConfiguration[DocumentScannerConfigurationParams.ACCEPTED_SIZE_SCORE.key] = acceptedSizeScore
    }

    /** Sets the configuration for accessibility features of the document scanner. */
    fun setAccessibilityConfiguration(accessibilityConfiguration: DocumentScannerAccessibilityConfiguration) {
        cameraConfiguration[DocumentScannerConfigurationParams.ACCESSIBILITY_CONFIGURATION.key] = accessibilityConfiguration
    }

    /** A flag to hide the auto-snapping toggle button. */
    fun setAutoSnappingButtonHidden(autoSnappingButtonHidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_HIDDEN.key] = autoSnappingButtonHidden
    }

    /** The button title for the auto-snapping toggle button. */
    fun setAutoSnappingButtonTitle(autoSnappingButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_TITLE.key] = autoSnappingButtonTitle
    }

    /** Whether the auto-snapping mechanism is enabled by default or not. */
    fun setAutoSnappingEnabled(autoSnappingEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_ENABLED.key] = autoSnappingEnabled
    }

    /** The sensitivity of the auto-snapping. */
    fun setAutoSnappingSensitivity(autoSnappingSensitivity: Float) {
        // The value is stored as a Float without range checking.
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY.key] = autoSnappingSensitivity
    }

    /** Sets the background color for the bottom toolbar in the view. */
    fun setBottomBarBackgroundColor(@ColorInt bottomBarBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR.key] = bottomBarBackgroundColor
    }

    /** The color for the bottom bar buttons' text and icons. */
    fun setBottomBarButtonsColor(@ColorInt bottomBarButtonsColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR.key] = bottomBarButtonsColor
    }

    /** Sets the camera preview background color. */
    fun setCameraBackgroundColor(@ColorInt cameraBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_BACKGROUND_COLOR.key] = cameraBackgroundColor
    }

    /** Sets the camera module to use. */
    fun setCameraModule(cameraModule: CameraModule) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /** Allows setting either FIT_IN or FILL_IN mode for the camera preview. */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /** The button title for cancelling the scanner operation. */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /** The minimum delay in milliseconds before starting the automatic capture after the camera has been focused. */
    fun setDelayAfterFocusCompleteMs(delay: Long) {
        // The delay is in milliseconds and is stored as a Long. Passing an Int literal needs an
        // explicit Long, such as 500L.
        cameraConfiguration[DocumentScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS.key] = delay
    }

    /** Maximum image size in pixels to store in the image storage. */
    fun setDocumentImageSizeLimit(documentImageHeightLimit: Int, documentImageWidthLimit: Int) {
        // The arguments arrive as height then width, but the size is built as width then height.
        // With (1200, 800) the stored size has width 800 and height 1200. Any caller or JSON
        // mapping must keep this order.
        cameraConfiguration[DocumentScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT.key] = PageStorageProcessor.Configuration.Size(documentImageWidthLimit, documentImageHeightLimit)
    }

    /** Enables or disables polygon shadows. */
    fun setDrawPolygonShadows(drawPolygonShadows: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_DRAW_SHADOWS.key] = drawPolygonShadows
    }

    /** The button title for enabling the camera. */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    /** The explanation text that is shown when the user needs to enable the camera. */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    /** A flag to hide the flash toggle button. */
    fun setFlashButtonHidden(flashButtonHidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_BUTTON_HIDDEN.key] = flashButtonHidden
    }

    /** The button title for the flash toggle button. */
    fun setFlashButtonTitle(flashButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_BUTTON_TITLE.key] = flashButtonTitle
    }

    /** Whether the flash is enabled by default or not. */
    fun setFlashEnabled(flashEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    /** Indicates if the system should attempt to maximize the size of each incoming frame. */
    fun setForceMaxSnappingSize(enabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FORCE_MAX_SNAPPING_SIZE.key] = enabled
    }

    /** Indicates if the system should always show the user guidance texts. */
    fun setForceUserGuidance(enabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FORCE_USER_GUIDANCE.key] = enabled
    }

    /** A flag to ignore the bad aspect ratio condition. If set to true, the document scanner will not wait for the document to have a good aspect ratio. */
    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO.key] = ignoreBadAspectRatio
    }

    /** Sets the used filter on the detected document images. */
    fun setImageFilterType(imageFilterType: ImageFilterType) {
        cameraConfiguration[DocumentScannerConfigurationParams.IMAGE_FILTER_TYPE.key] = imageFilterType
    }

    /** Maximum number of pages to scan. */
    fun setMaxNumberOfPages(maxNumberOfPages: Int) {
        // The value is stored without validation, so zero or negative values reach the scanner
        // unchanged.
        cameraConfiguration[DocumentScannerConfigurationParams.MAX_NUMBER_OF_PAGES.key] = maxNumberOfPages
    }

    /** A flag to hide the toggle button for the multi-page mode. */
    fun setMultiPageButtonHidden(multiPageButtonHidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_HIDDEN.key] = multiPageButtonHidden
    }

    /** The button title for the toggle button for the multi-page mode. */
    fun setMultiPageButtonTitle(multiPageButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_TITLE.key] = multiPageButtonTitle
    }

    /** Whether the multi-page mode is enabled by default or not. */
    fun setMultiPageEnabled(multiPageEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_ENABLED.key] = multiPageEnabled
    }

    /** Sets the screen orientation lock mode. */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        cameraConfiguration[DocumentScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /** The page counter button template for displaying the number of scanned pages.
     * @param pageCounterButtonTitle Template for the title of the page counter button. Use '%d' as a placeholder for the number of scanned pages.
     */
    fun setPageCounterButtonTitle(pageCounterButtonTitle: String) {
        // The template should contain '%d' for the page count. It is stored exactly as passed.
        cameraConfiguration[DocumentScannerConfigurationParams.PAGE_COUNTER_BUTTON_TITLE.key] = pageCounterButtonTitle
    }

    /** Sets the color of the polygon, which represents the auto-snapping process. */
    fun setPolygonAutoSnapProgressColor(@ColorInt polygonAutoSnapProgressColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_COLOR.key] = polygonAutoSnapProgressColor
    }

    /** Enables or disables the auto-snapping progress animation of the polygon. */
    fun setPolygonAutoSnapProgressEnabled(enabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_ENABLED.key] = enabled
    }

    /** Sets the width of the polygon progress animation line in pixels. */
    fun setPolygonAutoSnapProgressLineWidth(@Px polygonProgressLineWidth: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_LINE_WIDTH.key] = polygonProgressLineWidth
    }

    /** Sets the background color of the document frame polygon. */
    fun setPolygonBackgroundColor(@ColorInt polygonBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR.key] = polygonBackgroundColor
    }

    /** Sets the background color of the document frame polygon once the document is recognized correctly. */
    fun setPolygonBackgroundColorOK(@ColorInt polygonBackgroundColorOK: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK.key] = polygonBackgroundColorOK
    }

    /** Sets the color of the document frame polygon. */
    fun setPolygonColor(@ColorInt polygonColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_COLOR.key] = polygonColor
    }

    /** Sets the color of the document frame polygon when the document is recognized correctly. */
    fun setPolygonColorOK(@ColorInt polygonColorOK: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_COLOR_OK.key] = polygonColorOK
    }

    /** Sets the corner radius for the corner marks of the polygon drawn on top of the document. */
    fun setPolygonCornerRadius(@Px polygonCornerRadius: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_CORNER_RADIUS.key] = polygonCornerRadius
    }

    /** Sets the width of the line of the document frame polygon in pixels. */
    fun setPolygonLineWidth(@Px polygonLineWidth: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_LINE_WIDTH.key] = polygonLineWidth
    }

    /** Allows configuring the required aspect ratios. If this is set, the detected documents which do not fit at least one of the required aspect ratios will not be accepted. */
    fun setRequiredAspectRatios(requiredAspectRatios: ArrayList<AspectRatio>) {
        // The list is stored without copying. Changing it after this call affects the stored
        // configuration.
        cameraConfiguration[DocumentScannerConfigurationParams.REQUIRED_ASPECT_RATIOS.key] = requiredAspectRatios
    }

    /** Sets the inner color of the Auto (and disabled) Shutter button. */
    fun setShutterButtonAutoInnerColor(@ColorInt shutterButtonAutoInnerColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR.key] = shutterButtonAutoInnerColor
    }

    /** Sets the outer color of the Auto (and disabled) Shutter button. */
    fun setShutterButtonAutoOuterColor(@ColorInt shutterButtonAutoOuterColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR.key] = shutterButtonAutoOuterColor
    }

    /** A flag to hide the shutter button. */
    fun setShutterButtonHidden(shutterButtonHidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_HIDDEN.key] = shutterButtonHidden
    }

    /** Sets the inner color of the Manual Shutter button. */
    fun setShutterButtonManualInnerColor(@ColorInt shutterButtonManualInnerColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR.key] = shutterButtonManualInnerColor
    }

    /** Sets the outer color of the Manual Shutter button. */
    fun setShutterButtonManualOuterColor(@ColorInt shutterButtonManualOuterColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR.key] = shutterButtonManualOuterColor
    }

    /** Enables or disables the picture shutter sound on API level 17 and above. */
    @RequiresApi(api = 17)
    fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_SOUND_ENABLED.key] = shutterSoundEnabled
    }

    /** Sets the title of the label which will display a hint to the user that the document has bad angles. */
    fun setTextHintBadAngles(textBadAngles: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_BAD_ANGLES.key] = textBadAngles
    }

    /** Sets the title of the label which will display a hint to the user that the document has a bad aspect ratio. */
    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO.key] = textHintBadAspectRatio
    }

    /** Sets the title of the label which will display a hint to the user that nothing has been detected in the current camera frame. */
    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED.key] = textHintNothingDetected
    }

    /** Sets the title of the label which will display a hint to the user that the document is detected correctly. */
    fun setTextHintOK(textHintDontMove: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_OK.key] = textHintDontMove
    }

    /** Sets the title of the label which will display a hint to the user that the camera input image is too dark. */
    fun setTextHintTooDark(textHintTooDark: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_DARK.key] = textHintTooDark
    }

    /** Sets the title of the label which will display a hint to the user that the camera input image is too noisy (blurry). */
    fun setTextHintTooNoisy(textHintTooNoisy: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_NOISY.key] = textHintTooNoisy
    }

    /** Sets the title of the label which will display a hint to the user that the document is too small. */
    fun setTextHintTooSmall(textHintTooSmall: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_SMALL.key] = textHintTooSmall
    }

    /** Sets the background color for the top bar in the view. */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    /** The color for the active top bar buttons and the title in the view. */
    fun setTopBarButtonsActiveColor(@ColorInt topBarButtonsActiveColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = topBarButtonsActiveColor
    }

    /** The color for the inactive top bar buttons in the view. */
    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor
    }

    /** A flag to enable all caps for the buttons' titles. */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = allCaps
    }

    /** Sets the color of the background in the user guidance labels. */
    fun setUserGuidanceBackgroundColor(@ColorInt userGuidanceBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] = userGuidanceBackgroundColor
    }

    /** Sets the color of the text in the user guidance labels. */
    fun setUserGuidanceTextColor(@ColorInt userGuidanceTextColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] = userGuidanceTextColor
    }

    /** Sets the image scale for captured images. If outside of the range 0.0 - 1.0, the scale value will be automatically set to the minimum (0.0) or maximum (1.0) allowed value. */
    fun setImageScale(imageScale: Float) {
        // Out-of-range scales are clamped before storing, so 1.5 is stored as 1.0 and -0.2 as 0.0,
        // while 0.5 is kept as is. No other setter here checks its range.
        cameraConfiguration[DocumentScannerConfigurationParams.IMAGE_SCALE.key] = min(max(0f, imageScale.toFloat()), 1f)
    }
}
