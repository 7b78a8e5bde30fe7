/*
 * Applies a key/value configuration map to the document scanner camera screen: its view model, the
 * camera view bindings, the camera permission views and the activity window. setConfiguration
 * stores the map, and applyConfiguration then walks every DocumentScannerConfigurationParams value
 * in declaration order. For most keys, applyConfiguration hands the raw map value to a handler
 * object, and only when the key is present. A few keys are applied inline here. The two top-bar
 * button colors and the required aspect ratios are applied even when absent, using resource colors
 * or an empty list. Values are cast without type checks, so a wrongly typed value throws and stops
 * the keys that would follow it.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.AspectRatio
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.Size
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import io.gallero.sdk.ui.docdetector.R
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies a configuration map to the document scanner camera screen.
 */
class DocumentScannerConfigurationHelper {
    /**
     * Holds the map given to setConfiguration, not a copy, so later changes to that map are seen
     * by applyConfiguration; it starts empty, so applyConfiguration alone applies only the
     * defaults of the unconditional branches.
     */
    internal var configuration: Map<String, Any> = HashMap()

    /**
     * Must be called before applyConfiguration, because applyConfiguration reads only this field
     * and takes no map of its own.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    /**
     * Every key is visited, so the order of DocumentScannerConfigurationParams.values() decides
     * which write lands last when two keys touch the same state, as SHUTTER_BUTTON_HIDDEN and
     * AUTO_SNAPPING_ENABLED both do for auto snapping.
     */
    fun applyConfiguration(
        activity: Activity,
        cameraBinding: GalleroSdkActivityCameraBinding,
        cameraViewModel: DocumentScannerCameraViewModel
    ) {
        // The inner camera view binding is taken once and shared by all branches that style
        // toolbars, polygon and buttons, while cameraBinding is still used for the permission
        // views, hints and preview mode.
        val cvBinding = cameraBinding.cameraView.binding
        DocumentScannerConfigurationParams.values().forEach { key ->
            when (key) {
                // Each handler object is passed where a (Any) -> Unit is expected, so
                // checkIfValuePresented invokes it with the raw map value for this key; it also
                // receives this helper and the key.
                DocumentScannerConfigurationParams.AUTO_SNAPPING_ENABLED ->
                    checkIfValuePresented(key, ApplyAutoSnappingEnabled(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.IMAGE_FILTER_TYPE ->
                    checkIfValuePresented(key, ApplyImageFilterType(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS ->
                    checkIfValuePresented(key, ApplyDelayAfterFocusCompleteMs(cvBinding, this, key))

                DocumentScannerConfigurationParams.FLASH_ENABLED ->
                    checkIfValuePresented(key, SetFlashEnabled(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.MULTI_PAGE_ENABLED ->
                    checkIfValuePresented(key, SetMultiPageEnabledFromConfig(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.MAX_NUMBER_OF_PAGES ->
                    checkIfValuePresented(key, SetMaxNumberOfPagesFromConfig(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY ->
                    checkIfValuePresented(key, SetAutosnappingSensitivityFromConfig(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.CAMERA_PREVIEW_MODE ->
                    checkIfValuePresented(key, SetCameraPreviewModeFromConfig(cameraBinding, this, key))

                DocumentScannerConfigurationParams.ORIENTATION_LOCK_MODE ->
                    checkIfValuePresented(key, SetCameraOrientationModeFromConfig(cameraBinding, this, key))

                DocumentScannerConfigurationParams.CAMERA_MODULE ->
                    checkIfValuePresented(key, ApplyCameraModule(cameraBinding, this, key))

                DocumentScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO ->
                    checkIfValuePresented(key, ApplyIgnoreBadAspectRatio(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.ACCEPTED_ANGLE_SCORE ->
                    checkIfValuePresented(key, ApplyAcceptedAngleScore(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.ACCEPTED_SIZE_SCORE ->
                    checkIfValuePresented(key, ApplyAcceptedSizeScore(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.IMAGE_SCALE ->
                    checkIfValuePresented(key, ApplyImageScale(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT ->
                    checkIfValuePresented(key, ApplyDocumentImageSizeLimit(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.POLYGON_COLOR ->
                    checkIfValuePresented(key, ApplyPolygonStrokeColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_COLOR_OK ->
                    checkIfValuePresented(key, ApplyProgressColorAndPolygonStrokeColorOK(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_LINE_WIDTH ->
                    checkIfValuePresented(key, ApplyPolygonStrokeWidth(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_CORNER_RADIUS ->
                    checkIfValuePresented(key, ApplyPolygonCornerRadius(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR ->
                    checkIfValuePresented(key, ApplyPolygonFillColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK ->
                    checkIfValuePresented(key, ApplyPolygonFillColorOK(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_PROGRESS_COLOR ->
                    checkIfValuePresented(key, ApplyPolygonAutoSnappingProgressStrokeColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_PROGRESS_LINE_WIDTH ->
                    checkIfValuePresented(key, ApplyPolygonAutoSnappingProgressStrokeWidth(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_PROGRESS_ENABLED ->
                    checkIfValuePresented(key, ApplyPolygonAutoSnapProgressEnabled(cvBinding, this, key))

                DocumentScannerConfigurationParams.POLYGON_DRAW_SHADOWS ->
                    checkIfValuePresented(key, ApplyPolygonDrawShadows(cvBinding, this, key))

                DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR ->
                    checkIfValuePresented(key, ApplyShutterButtonAutoOuterColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR ->
                    checkIfValuePresented(key, ApplyShutterButtonAutoInnerColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR ->
                    checkIfValuePresented(key, ApplyShutterButtonManualOuterColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR ->
                    checkIfValuePresented(key, ApplyShutterButtonManualInnerColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.SHUTTER_SOUND_ENABLED ->
                    checkIfValuePresented(key, ApplyShutterSoundEnabled(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR ->
                    checkIfValuePresented(key, ApplyHintBackgroundColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR ->
                    checkIfValuePresented(key, ApplyHintTextColor(cvBinding, this, key))

                DocumentScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    checkIfValuePresented(key) {
                        // A non-Int value throws ClassCastException here.
                        val color = it as Int
                        val window = activity?.window
                        // The flag is added before the status bar color is set.
                        window?.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window?.statusBarColor = color

                        // On a bright background, switch the status bar to dark icons so they stay readable.
                        if (ColorUtils.calculateLuminance(color) > 0.5) {
                            // The assignment replaces every other system UI visibility flag with
                            // this single one; on a dark color nothing is cleared, so icons keep
                            // whatever style they already had. For example, white gives luminance
                            // 1.0 and switches to dark icons, while black gives 0.0 and leaves the
                            // icons unchanged.
                            window?.decorView?.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }

                        cvBinding.cameraTopToolbar.setBackgroundColor(color)
                    }
                }
                // This branch runs once for each of the two keys, so the same state list is built
                // and applied twice. It runs even when neither key is present, in which case the
                // accent and inactive resource colors are used.
                DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR,
                DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    // Each color is read independently, so setting only the active color still
                    // gives the inactive resource color for unchecked buttons.
                    val checkedColor = if (
                        configuration.containsKey(DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key)
                    ) {
                        configuration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
                    }
                    val uncheckedColor = if (
                        configuration.containsKey(DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)
                    ) {
                        configuration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(activity, R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }
                    // A ColorStateList uses the first row whose states match. A pressed but
                    // unchecked button therefore shows the active color, and only an unpressed,
                    // unchecked one gets the inactive color.
                    val colorStates = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(
                            checkedColor,
                            checkedColor,
                            uncheckedColor
                        )
                    )
                    // The same state list tints the flash, auto-snap and multi-page icons and
                    // recolors their labels, so the three toggles always share one color scheme.
                    cvBinding.flashIcon.setColorFilter(colorStates)
                    cvBinding.flashTextView.setTextColor(colorStates)
                    cvBinding.automaticIcon.setColorFilter(colorStates)
                    cvBinding.automaticText.setTextColor(colorStates)
                    cvBinding.multiPageIcon.setColorFilter(colorStates)
                    cvBinding.multiPageText.setTextColor(colorStates)
                }
                DocumentScannerConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR ->
                    checkIfValuePresented(key, SetBottomToolbarAndPermissionBackground(cvBinding, this, key, cameraBinding))

                // This branch colors the bottom bar text buttons and also the camera permission
                // views, so a single value styles both screens.
                DocumentScannerConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> {
                    checkIfValuePresented(key) {
                        val color = it as Int
                        cvBinding.saveBtn.setTextColor(color)
                        // compoundDrawables always returns four slots, with null for each unset
                        // side, hence the safe call. SRC_IN keeps the drawable's shape and
                        // replaces its pixels with the given color.
                        cvBinding.saveBtn.compoundDrawables.forEach { drawable ->
                            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        }
                        cvBinding.cancelBtn.setTextColor(color)
                        cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.setTextColor(color)
                        cameraBinding.cameraView.permissionBinding.enableCameraBtn.setTextColor(color)
                        cameraBinding.cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(color)
                    }
                }
                // If a view with the preview id exists inside the root layout it gets the color;
                // otherwise the root layout itself is colored.
                DocumentScannerConfigurationParams.CAMERA_BACKGROUND_COLOR -> {
                    checkIfValuePresented(key) {
                        (cvBinding.cameraRootLayout.findViewById(R.id.camera_preview_view) as? View)
                            ?.setBackgroundColor(it as Int)
                            ?: run { cvBinding.cameraRootLayout.setBackgroundColor(it as Int) }
                    }
                }
                DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_HIDDEN ->
                    checkIfValuePresented(key, SetMultiPageButtonVisibility(cvBinding, this, key))

                DocumentScannerConfigurationParams.FLASH_BUTTON_HIDDEN ->
                    checkIfValuePresented(key, SetFlashButtonVisibility(cvBinding, this, key))

                DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_HIDDEN ->
                    checkIfValuePresented(key, SetAutoSnapButtonVisibility(cvBinding, this, key))

                DocumentScannerConfigurationParams.CANCEL_BUTTON_TITLE ->
                    checkIfValuePresented(key, SetCancelButtonText(cvBinding, this, key))

                DocumentScannerConfigurationParams.PAGE_COUNTER_BUTTON_TITLE ->
                    checkIfValuePresented(key, SetPageText(cameraBinding, this, key))

                DocumentScannerConfigurationParams.TEXT_HINT_OK ->
                    checkIfValuePresented(key, SetHintDontMove(cameraBinding, this, key))

                DocumentScannerConfigurationParams.TEXT_HINT_TOO_SMALL ->
                    checkIfValuePresented(key, SetHintTooSmall(cameraBinding, this, key))

                DocumentScannerConfigurationParams.TEXT_HINT_BAD_ANGLES ->
                    checkIfValuePresented(key, SetHintBadAngles(cameraBinding, this, key))

                DocumentScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO ->
                    checkIfValuePresented(key, SetHintBadAspectRatio(cameraBinding, this, key))

                DocumentScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED ->
                    checkIfValuePresented(key, SetHintNothingDetected(cameraBinding, this, key))

                DocumentScannerConfigurationParams.TEXT_HINT_TOO_NOISY ->
                    checkIfValuePresented(key, SetHintTooNoisy(cameraBinding, this, key))

                DocumentScannerConfigurationParams.TEXT_HINT_TOO_DARK ->
                    checkIfValuePresented(key, SetHintTooDarkFromConfig(cameraBinding, this, key))

                DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_TITLE ->
                    checkIfValuePresented(key, SetMultiPageTextFromConfig(cvBinding, this, key))

                DocumentScannerConfigurationParams.FLASH_BUTTON_TITLE ->
                    checkIfValuePresented(key, SetFlashTextFromConfig(cvBinding, this, key))

                DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_TITLE ->
                    checkIfValuePresented(key, SetAutomaticTextFromConfig(cvBinding, this, key))

                DocumentScannerConfigurationParams.HARDWARE_SNAP_BUTTON ->
                    checkIfValuePresented(key, SetHardwareButtonKeyCodeFromConfig(cameraViewModel, this, key))

                DocumentScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT ->
                    checkIfValuePresented(key, SetCameraPermissionDescriptionFromConfig(cameraBinding, this, key))

                DocumentScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE ->
                    checkIfValuePresented(key, SetEnableCameraButtonTextFromConfig(cameraBinding, this, key))

                // Only true has an effect. It hides the shutter in the view model, hides the
                // auto-snap toggle, and turns auto snapping on, which overrides any earlier
                // AUTO_SNAPPING_ENABLED value. False leaves everything unchanged.
                DocumentScannerConfigurationParams.SHUTTER_BUTTON_HIDDEN -> {
                    checkIfValuePresented(key) {
                        val isHidden = it as Boolean
                        if (isHidden) {
                            cameraViewModel.setShutterButtonHidden(isHidden)
                            cvBinding.autoSnapBtn.isVisible = !isHidden
                            cameraViewModel.setAutoSnappingEnabled(isHidden)
                        }
                    }
                }
                // Both true and false are applied, so false actively turns all-caps off on the
                // cancel, save and enable-camera buttons.
                DocumentScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    checkIfValuePresented(key) {
                        val value = it as Boolean
                        cvBinding.cancelBtn.isAllCaps = value
                        cvBinding.saveBtn.isAllCaps = value
                        cameraBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps = value
                    }
                }
                // The value must be a DocumentScannerAccessibilityConfiguration. Each label and
                // hint pair is joined by prepareAccessibilityDescription into one content
                // description.
                DocumentScannerConfigurationParams.ACCESSIBILITY_CONFIGURATION -> {
                    checkIfValuePresented(key) {
                        val value = it as DocumentScannerAccessibilityConfiguration
                        cvBinding.cancelBtn.contentDescription = prepareAccessibilityDescription(
                            value.cancelButtonAccessibilityLabel,
                            value.cancelButtonAccessibilityHint
                        )
                        // The page counter is set through a property on the camera view rather
                        // than on a child binding view.
                        cameraBinding.cameraView.pageTextContentDescription = (
                            prepareAccessibilityDescription(
                                value.pageCounterButtonAccessibilityLabel,
                                value.pageCounterAccessibilityHint
                            )
                        )
                        cvBinding.flashBtn.contentDescription = prepareAccessibilityDescription(
                            value.flashButtonAccessibilityLabel,
                            value.flashButtonAccessibilityHint
                        )
                        // For multi-page and auto snapping, the description goes on the text
                        // labels, while for flash it goes on the button view.
                        cvBinding.multiPageText.contentDescription = prepareAccessibilityDescription(
                            value.multiPageButtonAccessibilityLabel,
                            value.multiPageButtonAccessibilityHint
                        )
                        cvBinding.automaticText.contentDescription = prepareAccessibilityDescription(
                            value.autoSnappingButtonAccessibilityLabel,
                            value.autoSnappingButtonAccessibilityHint
                        )
                        cvBinding.shutterBtn.contentDescription = prepareAccessibilityDescription(
                            value.shutterButtonAccessibilityLabel,
                            value.shutterButtonAccessibilityHint
                        )
                    }
                }
                DocumentScannerConfigurationParams.FORCE_MAX_SNAPPING_SIZE ->
                    checkIfValuePresented(key, SetForceMaxSnappingSizeFromConfig(cvBinding, this, key))

                DocumentScannerConfigurationParams.FORCE_USER_GUIDANCE ->
                    checkIfValuePresented(key, SetForceUserGuidanceFromConfig(cameraViewModel, this, key))

                // This branch ignores checkIfValuePresented and always calls
                // setRequiredAspectRatio. A missing key or a value that is not a List gives an
                // empty list, so earlier required ratios are cleared.
                DocumentScannerConfigurationParams.REQUIRED_ASPECT_RATIOS -> {
                    val value = configuration[DocumentScannerConfigurationParams.REQUIRED_ASPECT_RATIOS.key]
                    // The as? check covers only the List type; element types are not verified at
                    // this point.
                    val requiredAspectRatioList =
                        (value as? List<AspectRatio>) ?: emptyList<AspectRatio>()
                    cameraViewModel.setRequiredAspectRatio(requiredAspectRatioList)
                }
            }
        }
    }

    /**
     * If the key is present, runs block with its value; if it is absent, does nothing. The
     * returned map or null is not used by any caller here.
     */
    private fun checkIfValuePresented(
        value: DocumentScannerConfigurationParams,
        block: (Any) -> Unit
    ) = configuration.takeIf { it.containsKey(value.key) }?.also {
        // The not-null assertion throws if a present key maps to null.
        block(it[value.key]!!)
    }

    /**
     * Joins the label and hint with a newline: "Cancel" and "Closes the scanner" become
     * "Cancel\nCloses the scanner". An empty hint leaves a trailing newline.
     */
    private fun prepareAccessibilityDescription(label: String, hint: String): String {
        return "$label\n$hint"
    }
}
