/*
 * Collects detector settings as a key-value map. Each setter writes one value into a shared
 * HashMap under the string key of a MultipleObjectsDetectorConfigurationParams entry, and
 * getCameraConfiguration hands that map out. Setters may be called in any order, and calling one
 * twice keeps only the last value for its key. A setting never set is absent from the map, so a
 * fresh instance yields an empty map.
 */
package io.gallero.sdk.ui.view.multiple_objects.configuration

import androidx.annotation.ColorInt
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams.*
import java.io.Serializable

/**
 *The [MultipleObjectsDetectorConfiguration] class provides a flexible system for
 *configuring the MultipleObjects detection module.
 */
class MultipleObjectsDetectorConfiguration {

    /**
     * Carries the lower and upper aspect-ratio bounds as one Serializable value, so both travel
     * under a single map entry; the bounds are stored exactly as passed.
     */
    data class AspectRatioRange(val minimumAspectRatio: Float, val maximumAspectRatio: Float): Serializable

    /**
     * Backing store for every setting, keyed by the enum's key strings; for example
     * setFlashEnabled(true) stores "flashEnabled" -> true.
     */
    private val cameraConfigurationMap: MutableMap<String, Serializable> = hashMapOf()

    /**
     * Returns the backing map itself under a read-only type rather than a snapshot, so setters
     * called later are visible through a reference obtained earlier.
     */
    fun getCameraConfiguration(): Map<String,  Serializable> = cameraConfigurationMap

    fun setAspectRatioRange(aspectRatioRange: AspectRatioRange) {
        cameraConfigurationMap[DETECT_OBJECT_ASPECT_RATIO_RANGE.key] = aspectRatioRange
    }

    fun setBatchButtonHidden(batchButtonHidden: Boolean) {
        cameraConfigurationMap[BATCH_BUTTON_HIDDEN.key] = batchButtonHidden
    }

    fun setBatchButtonTitle(batchButtonTitle: String) {
        cameraConfigurationMap[BATCH_BUTTON_TITLE.key] = batchButtonTitle
    }

    fun setBatchModeEnabled(batchModeEnabled: Boolean) {
        cameraConfigurationMap[BATCH_ENABLED.key] = batchModeEnabled
    }

    fun setBottomBarBackgroundColor(@ColorInt bottomBarBackgroundColor: Int) {
        cameraConfigurationMap[BOTTOM_BAR_BACKGROUND_COLOR.key] = bottomBarBackgroundColor
    }

    fun setBottomBarButtonsColor(@ColorInt bottomBarButtonsColor: Int) {
        cameraConfigurationMap[BOTTOM_BAR_BUTTONS_COLOR.key] = bottomBarButtonsColor
    }

    fun setCameraBackgroundColor(@ColorInt cameraBackgroundColor: Int) {
        cameraConfigurationMap[CAMERA_BACKGROUND_COLOR.key] = cameraBackgroundColor
    }

    /**
     * CameraModule values go into the map directly, so that type must be Serializable for this
     * assignment to compile; the same holds for CameraPreviewMode and CameraOrientationMode below.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        cameraConfigurationMap[CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraConfigurationMap[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        cameraConfigurationMap[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfigurationMap[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfigurationMap[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setFlashButtonHidden(flashButtonHidden: Boolean) {
        cameraConfigurationMap[FLASH_BUTTON_HIDDEN.key] = flashButtonHidden
    }

    fun setFlashButtonTitle(flashButtonTitle: String) {
        cameraConfigurationMap[FLASH_BUTTON_TITLE.key] = flashButtonTitle
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        cameraConfigurationMap[FLASH_ENABLED.key] = flashEnabled
    }

    /**
     * Writes under the MAX_NUMBER_OF_OBJECTS key, "maxNumberOfObjects"; the number is stored as
     * given with no range check.
     */
    fun setMaxNumberOfPages(maxNumberOfPages: Int) {
        cameraConfigurationMap[MAX_NUMBER_OF_OBJECTS.key] = maxNumberOfPages
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        cameraConfigurationMap[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * Stored under the PAGE_COUNTER_BUTTON_TITLE_FORMAT key, "PageCounterButtonTitleFormat", not
     * under a key named after this setter.
     */
    fun setPageCounterButtonTitle(pageCounterButtonTitle: String) {
        cameraConfigurationMap[PAGE_COUNTER_BUTTON_TITLE_FORMAT.key] = pageCounterButtonTitle
    }


    fun setShutterButtonInnerColor(@ColorInt shutterButtonInnerColor: Int) {
        cameraConfigurationMap[SHUTTER_BUTTON_INNER_COLOR.key] = shutterButtonInnerColor
    }

    fun setShutterButtonOuterColor(@ColorInt shutterButtonOuterColor: Int) {
        cameraConfigurationMap[SHUTTER_BUTTON_OUTER_COLOR.key] = shutterButtonOuterColor
    }

    fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
        cameraConfigurationMap[SHUTTER_SOUND_ENABLED.key] = shutterSoundEnabled
    }

    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        cameraConfigurationMap[TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    fun setTopBarButtonsActiveColor(@ColorInt topBarButtonsActiveColor: Int) {
        cameraConfigurationMap[TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = topBarButtonsActiveColor
    }

    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        cameraConfigurationMap[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor
    }

    /**
     * Stored under the USE_BUTTONS_ALL_CAPS key, "useButtonsAllCaps"; a later call replaces the
     * earlier flag.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        cameraConfigurationMap[USE_BUTTONS_ALL_CAPS.key] = allCaps
    }
}
