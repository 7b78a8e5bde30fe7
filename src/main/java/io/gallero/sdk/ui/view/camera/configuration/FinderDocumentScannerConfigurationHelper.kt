/*
 * Pushes values from a string-keyed configuration map onto a finder-style document scanner screen:
 * its camera view model, the camera activity binding, the finder overlay binding and the activity
 * window. A caller stores the map with setConfiguration and then calls applyConfiguration once the
 * bindings exist. applyConfiguration walks every FinderDocumentScannerConfigurationParams constant
 * in declaration order. For most constants it hands a block to checkIfValuePresented, so the block
 * runs only when the map holds that constant's key. Most blocks come from per-parameter factory
 * functions that receive the target, this helper and the constant, and a few are written inline
 * here; because all blocks act on the same view model and views one after another, a later block
 * can overwrite what an earlier one set.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.ui.docdetector.R
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Configuration class that takes configurationMap and sets all values to configured views and other parts.
 */
class FinderDocumentScannerConfigurationHelper() {

    /**
     * Map that every block reads from, keyed by each parameter's key. It starts empty, so before
     * setConfiguration is called, applyConfiguration only performs the unguarded top bar button
     * coloring. Values are cast to the type each block expects, so a value of another type makes
     * that cast throw.
     */
    internal var configuration: Map<String, Any> = HashMap()

    /**
     * Applies the stored map to the given screen. It sets view properties and window flags, so it
     * belongs on the main thread after the bindings are inflated.
     */
    fun applyConfiguration(
        activity: Activity,
        cameraBinding: GalleroSdkActivityFinderCameraBinding,
        cameraViewModel: DocumentScannerCameraViewModel
    ) {
        // The finder overlay binding is read once and shared by every block that styles the
        // overlay, the toolbar, the shutter and the flash and cancel buttons.
        val finderViewBinding = cameraBinding.cameraView.binding
        // Settings are applied in the enum's declaration order, so that order decides which block
        // wins when two blocks write the same state.
        FinderDocumentScannerConfigurationParams.values().forEach {
            when (it) {
                // The factory call is an ordinary argument, so it is evaluated on every pass even
                // when the key is absent; only running the block it returns is skipped.
                FinderDocumentScannerConfigurationParams.AUTO_SNAPPING_ENABLED ->
                    checkIfValuePresented(it, autoSnappingEnabledBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.IMAGE_FILTER_TYPE ->
                    checkIfValuePresented(it, imageFilterTypeBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS ->
                    checkIfValuePresented(it, delayAfterFocusCompleteMsBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.FLASH_ENABLED ->
                    checkIfValuePresented(it, flashEnabledBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY ->
                    checkIfValuePresented(it, autoSnappingSensitivityBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.CAMERA_PREVIEW_MODE ->
                    checkIfValuePresented(it, cameraPreviewModeBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.ORIENTATION_LOCK_MODE ->
                    checkIfValuePresented(it, orientationLockModeBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.CAMERA_MODULE ->
                    checkIfValuePresented(it, cameraModuleBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.FINDER_ENABLED ->
                    checkIfValuePresented(it, finderEnabledBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.CAMERA_OVERLAY_COLOR ->
                    checkIfValuePresented(it, cameraOverlayColorBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.FINDER_LINE_COLOR ->
                    checkIfValuePresented(it, finderLineColorBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.FINDER_LINE_WIDTH ->
                    checkIfValuePresented(it, finderLineWidthBlock(cameraBinding, this, it))

                // The single configured AspectRatio is wrapped in a one-element list because
                // setRequiredAspectRatio takes a list of ratios.
                FinderDocumentScannerConfigurationParams.FINDER_ASPECT_RATIO -> {
                    checkIfValuePresented(it) {
                        val aspectRatio = configuration[FinderDocumentScannerConfigurationParams.FINDER_ASPECT_RATIO.key] as AspectRatio
                        cameraViewModel.setRequiredAspectRatio(listOf(aspectRatio))
                    }
                }

                FinderDocumentScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO ->
                    checkIfValuePresented(it, ignoreBadAspectRatioBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.ACCEPTED_ANGLE_SCORE ->
                    checkIfValuePresented(it, acceptedAngleScoreBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.ACCEPTED_SIZE_SCORE ->
                    checkIfValuePresented(it, acceptedSizeScoreBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.IMAGE_SCALE ->
                    checkIfValuePresented(it, imageScaleBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT ->
                    checkIfValuePresented(it, documentImageSizeLimitBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.POLYGON_ENABLED ->
                    checkIfValuePresented(it, polygonEnabledBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.POLYGON_COLOR ->
                    checkIfValuePresented(it, polygonColorBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.POLYGON_COLOR_OK ->
                    checkIfValuePresented(it, polygonColorOkBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.POLYGON_LINE_WIDTH ->
                    checkIfValuePresented(it, polygonLineWidthBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.POLYGON_CORNER_RADIUS ->
                    checkIfValuePresented(it, polygonCornerRadiusBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR ->
                    checkIfValuePresented(it, polygonBackgroundColorBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK ->
                    checkIfValuePresented(it, polygonBackgroundColorOkBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.PROGRESS_COLOR ->
                    checkIfValuePresented(it, progressColorBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.PROGRESS_LINE_WIDTH ->
                    checkIfValuePresented(it, progressLineWidthBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.PROGRESS_ENABLED ->
                    checkIfValuePresented(it, progressEnabledBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.POLYGON_DRAW_SHADOWS ->
                    checkIfValuePresented(it, polygonDrawShadowsBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR ->
                    checkIfValuePresented(it, shutterButtonAutoOuterColorBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR ->
                    checkIfValuePresented(it, shutterButtonAutoInnerColorBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR ->
                    checkIfValuePresented(it, shutterButtonManualOuterColorBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR ->
                    checkIfValuePresented(it, shutterButtonManualInnerColorBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.SHUTTER_SOUND_ENABLED ->
                    checkIfValuePresented(it, shutterSoundEnabledBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR ->
                    checkIfValuePresented(it, userGuidanceBackgroundColorBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR ->
                    checkIfValuePresented(it, userGuidanceTextColorBlock(finderViewBinding, this, it))

                // One ARGB value colors the status bar, the finder toolbar and the camera
                // permission screen.
                FinderDocumentScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    checkIfValuePresented(it) {
                        val colorArgbInt = configuration[it.key] as Int
                        val window: Window? = activity.window
                        // The window paints statusBarColor only when it draws the system bar
                        // backgrounds itself, so this flag is added before the color is set.
                        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window?.statusBarColor = colorArgbInt
                        // Luminance runs from 0 to 1. Above 0.5, the status bar switches to dark
                        // icons so they stay readable. Example: white 0xFFFFFFFF has luminance 1.0
                        // and sets the flag; black 0xFF000000 has 0.0 and leaves visibility as it
                        // was.
                        if (ColorUtils.calculateLuminance(colorArgbInt) > 0.5) {
                            // Assigning replaces all other system UI visibility flags with this
                            // single flag rather than adding it to them.
                            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                        finderViewBinding.cameraTopToolbar.setBackgroundColor(colorArgbInt)
                        val permissionScreen = cameraBinding.cameraView.permissionBinding.cameraPermissionView
                        permissionScreen.setBackgroundColor(configuration[it.key] as Int)
                    }
                }

                // This branch is not guarded by checkIfValuePresented. It runs once for each of
                // these two constants, even with an empty map, and each run applies the same
                // colors, so the toolbar buttons and permission screen are always tinted.
                FinderDocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR,
                FinderDocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    // Each color falls back to an SDK color resource when its key is missing, so
                    // setting only one of the two keeps the default for the other. The lookup keys
                    // come from DocumentScannerConfigurationParams.
                    val topBarButtonsActiveColor = if (configuration.containsKey(DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) {
                        configuration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
                    }

                    val topBarButtonsInactiveColor = if (configuration.containsKey(DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        configuration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(activity, R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }

                    // A ColorStateList uses the first state set that matches the view's current
                    // state: pressed or checked gives the active color, unchecked gives the
                    // inactive one. Example: a pressed but unchecked flash icon matches the first
                    // entry and shows the active color, because pressed is listed before
                    // unchecked.
                    val buttonColorList = ColorStateList(arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)), intArrayOf(
                            topBarButtonsActiveColor,
                            topBarButtonsActiveColor,
                            topBarButtonsInactiveColor
                    ))

                    finderViewBinding.flashIcon.setColorFilter(buttonColorList)
                    finderViewBinding.cancel.setColorFilter(buttonColorList, topBarButtonsActiveColor)
                    // The permission screen's description, button text and icon use the active
                    // color directly, with no state list, so they do not change on press.
                    cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.setTextColor(topBarButtonsActiveColor)
                    cameraBinding.cameraView.permissionBinding.enableCameraBtn.setTextColor(topBarButtonsActiveColor)
                    cameraBinding.cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(topBarButtonsActiveColor)
                }

                FinderDocumentScannerConfigurationParams.CAMERA_BACKGROUND_COLOR ->
                    checkIfValuePresented(it) {
                        val colorArgbInt = configuration[it.key] as Int
                        // The preview view may not be in the hierarchy, in which case findViewById
                        // returns null. setBackgroundColor returns Unit, so the elvis branch runs
                        // only in that null case and colors the root layout instead.
                        val preview = finderViewBinding.cameraRootLayout.findViewById<View>(R.id.camera_preview_view)
                        preview?.setBackgroundColor(colorArgbInt) ?: finderViewBinding.cameraRootLayout.setBackgroundColor(colorArgbInt)
                    }

                FinderDocumentScannerConfigurationParams.FLASH_BUTTON_HIDDEN ->
                    checkIfValuePresented(it, flashButtonHiddenBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.CANCEL_BUTTON_TITLE ->
                    checkIfValuePresented(it, cancelButtonTitleBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.TEXT_HINT_OK ->
                    checkIfValuePresented(it, textHintOkBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.TEXT_HINT_TOO_SMALL ->
                    checkIfValuePresented(it, textHintTooSmallBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.TEXT_HINT_BAD_ANGLES ->
                    checkIfValuePresented(it, textHintBadAnglesBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO ->
                    checkIfValuePresented(it, textHintBadAspectRatioBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED ->
                    checkIfValuePresented(it, textHintNothingDetectedBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.TEXT_HINT_TOO_NOISY ->
                    checkIfValuePresented(it, textHintTooNoisyBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.TEXT_HINT_OFF_CENTER ->
                    checkIfValuePresented(it, textHintOffCenterBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.TEXT_HINT_TOO_DARK ->
                    checkIfValuePresented(it, textHintTooDarkBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.HARDWARE_SNAP_BUTTON ->
                    checkIfValuePresented(it, hardwareSnapButtonBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT ->
                    checkIfValuePresented(it, enableCameraExplanationTextBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE ->
                    checkIfValuePresented(it, enableCameraButtonTitleBlock(cameraBinding, this, it))

                FinderDocumentScannerConfigurationParams.SHUTTER_BUTTON_HIDDEN ->
                    checkIfValuePresented(it) {
                        // Only true has an effect; false neither shows the button again nor
                        // touches snapping. Hiding uses GONE and also forces auto snapping on.
                        // Whichever of this block and the AUTO_SNAPPING_ENABLED block comes later
                        // in enum order decides the final snapping state.
                        val shutterButtonHidden = configuration[it.key] as Boolean
                        if (shutterButtonHidden) {
                            cameraViewModel.setShutterButtonHidden(true)
                            finderViewBinding.shutterBtn.visibility = View.GONE
                            cameraViewModel.setAutoSnappingEnabled(true)
                        }
                    }

                FinderDocumentScannerConfigurationParams.USE_BUTTONS_ALL_CAPS ->
                    checkIfValuePresented(it) {
                        // The value is applied in both directions, so false explicitly turns
                        // all-caps off on the cancel and enable-camera buttons.
                        val useButtonsAllCaps = configuration[it.key] as Boolean
                        finderViewBinding.cancel.isAllCaps = useButtonsAllCaps
                        cameraBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps = useButtonsAllCaps
                    }

                FinderDocumentScannerConfigurationParams.ACCESSIBILITY_CONFIGURATION ->
                    checkIfValuePresented(it) {

                        // One configuration object supplies the label and hint pairs for all three
                        // buttons. Each pair is merged by prepareAccessibilityDescription into a
                        // single content description.
                        val accessibilityConfiguration = configuration[it.key] as FinderDocumentScannerAccessibilityConfiguration

                        finderViewBinding.cancel.contentDescription = prepareAccessibilityDescription(accessibilityConfiguration.cancelButtonAccessibilityLabel, accessibilityConfiguration.cancelButtonAccessibilityHint)
                        finderViewBinding.flashBtn.contentDescription = prepareAccessibilityDescription(accessibilityConfiguration.flashButtonAccessibilityLabel, accessibilityConfiguration.flashButtonAccessibilityHint)
                        finderViewBinding.shutterBtn.contentDescription = prepareAccessibilityDescription(accessibilityConfiguration.shutterButtonAccessibilityLabel, accessibilityConfiguration.shutterButtonAccessibilityHint)
                    }

                FinderDocumentScannerConfigurationParams.FORCE_MAX_SNAPPING_SIZE ->
                    checkIfValuePresented(it, forceMaxSnappingSizeBlock(finderViewBinding, this, it))

                FinderDocumentScannerConfigurationParams.FORCE_USER_GUIDANCE ->
                    checkIfValuePresented(it, forceUserGuidanceBlock(cameraViewModel, this, it))

                FinderDocumentScannerConfigurationParams.LOCK_DOCUMENT_ASPECT_RATIO ->
                    checkIfValuePresented(it, lockDocumentAspectRatioBlock(cameraBinding, this, it))
            }
        }
    }

    /**
     * Replaces the whole map without merging it with earlier settings. Views change only when
     * applyConfiguration runs afterwards.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    // Runs the block only when the key is present in the configuration map (even if its value is null)
    private fun checkIfValuePresented(value: FinderDocumentScannerConfigurationParams, block: Any.() -> Unit): Boolean? =
        configuration.containsKey(value.key).takeIf { it }?.also { it.block() }

    /**
     * Joins label and hint with a newline. Example: "Cancel" and "Closes the scanner" become
     * "Cancel\nCloses the scanner", which screen readers receive as one content description.
     */
    private fun prepareAccessibilityDescription(accessibilityLabel: String, accessibilityHint: String): String {
        return accessibilityLabel + "\n" + accessibilityHint
    }
}
