/*
 * Applies one configuration parameter at a time to the medical certificate screen.
 * setConfiguration must come first, with a map from parameter keys to values.
 * applyConfigurationValue then looks up the parameter's key and, when a value is there, casts it
 * and passes it to the view model, the camera view and its bindings, or the error dialog
 * configuration. Parameters absent from the map leave the screen unchanged, except the two top bar
 * button colours, which always apply, with resource colours as defaults.
 */
package io.gallero.sdk.ui.view.mc.configuration

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.applyTopBarBackgroundColor
import io.gallero.sdk.ui.configuration.topBarButtonColors
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraView
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig

/**
 * Applies the values of [MedicalCertificateRecognizerConfigurationParams] to the medical certificate
 * screen: its view model, camera view and error dialog configuration.
 */
class MedicalCertificateRecognizerConfigurationHelper {

    /**
     * Starts empty, so before setConfiguration every parameter except the button colours is
     * skipped.
     */
    private var configuration: Map<String, Any> = HashMap()

    fun setConfiguration(map: Map<String, Any>) {
        // Replaces the whole map, and later calls to applyConfigurationValue read from it.
        configuration = map
    }

    /**
     * Each value is cast to the type its target expects, so a value of another type throws
     * ClassCastException. The method handles one parameter per call, and callers decide which
     * parameters to apply and in what order.
     */
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    internal fun applyConfigurationValue(
        value: MedicalCertificateRecognizerConfigurationParams,
        viewModel: MedicalCertificateCameraViewModel,
        view: MedicalCertificateCameraView,
        scanner: MedicalCertificateRecognizer,
        context: Context,
        errorDialogConfig: MedicalCertificateErrorDialogConfig
    ) {
        val binding = view.binding
        when (value) {
            MedicalCertificateRecognizerConfigurationParams.FLASH_ENABLED -> checkIfValuePresented(value) {
                // Sets the flow value directly instead of toggling it, so the configured state
                // replaces whatever state was current.
                viewModel.setFlashEnabled(it as Boolean)
            }
            MedicalCertificateRecognizerConfigurationParams.ORIENTATION_LOCK_MODE -> checkIfValuePresented(value) {
                view.setCameraOrientationMode(it as CameraOrientationMode)
            }
            MedicalCertificateRecognizerConfigurationParams.CAMERA_MODULE -> checkIfValuePresented(value) {
                view.setCameraModule(it as CameraModule)
            }
            MedicalCertificateRecognizerConfigurationParams.CAMERA_PREVIEW_MODE -> checkIfValuePresented(value) {
                view.setCameraPreviewMode(it as CameraPreviewMode)
            }
            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                // The colour goes to the top bar and the permission view together.
                applyTopBarBackgroundColor(context, it as Int, binding.cameraTopToolbar, view.permissionBinding.cameraPermissionView)
            }
            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // Both colours are read from the map directly, so either parameter applies both,
                // and a missing one falls back to a colour resource. For example, if only
                // TOP_BAR_BUTTONS_COLOR is set, that colour becomes active and the inactive colour
                // comes from resources.
                val active = configuration[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int?
                    ?: ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                val inactive = configuration[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int?
                    ?: ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                // The flash icon gets the active and inactive states; the cancel button and the
                // permission views use only the active colour.
                val states = topBarButtonColors(active, inactive)
                binding.flashIcon.setColorFilter(states)
                binding.cancelBtn.setTextColor(active)
                view.permissionBinding.cameraPermissionDescription.setTextColor(active)
                view.permissionBinding.enableCameraBtn.setTextColor(active)
                view.permissionBinding.cameraPermissionIcon.setColorFilter(active)
            }
            MedicalCertificateRecognizerConfigurationParams.CANCEL_BUTTON_TITLE -> checkIfValuePresented(value) {
                binding.cancelBtn.text = it as String
            }
            MedicalCertificateRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR -> checkIfValuePresented(value) {
                binding.finderOverlay.setOverlayColor(it as Int)
            }
            MedicalCertificateRecognizerConfigurationParams.FINDER_LINE_WIDTH -> checkIfValuePresented(value) {
                // The width is cast to Int, so the map must already hold an Int for this key.
                binding.finderOverlay.setStrokeWidth(it as Int)
            }
            MedicalCertificateRecognizerConfigurationParams.FINDER_LINE_COLOR -> checkIfValuePresented(value) {
                binding.finderOverlay.setStrokeColor(it as Int)
            }
            MedicalCertificateRecognizerConfigurationParams.SHOW_FINDER_OVERLAY -> checkIfValuePresented(value) {
                // false uses INVISIBLE, so the hidden overlay still takes up its layout space.
                binding.finderOverlay.visibility = if (it as Boolean) View.VISIBLE else View.INVISIBLE
            }
            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                // Tints the hint's background through a single-colour ColorStateList instead of
                // replacing the background.
                binding.hint.backgroundTintList = ColorStateList.valueOf(it as Int)
            }
            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR -> checkIfValuePresented(value) {
                binding.hint.setTextColor(it as Int)
            }
            MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(value) {
                view.permissionBinding.cameraPermissionDescription.text = it as String
            }
            MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(value) {
                view.permissionBinding.enableCameraBtn.text = it as String
            }
            MedicalCertificateRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(value) {
                // One flag drives both buttons, and the smart cast from the first line lets the
                // second use it as a Boolean.
                view.permissionBinding.enableCameraBtn.isAllCaps = it as Boolean
                binding.cancelBtn.isAllCaps = it
            }
            MedicalCertificateRecognizerConfigurationParams.RECOGNISE_PATIENT_INFO -> checkIfValuePresented(value) {
                // The view model reads this only when a recognised result is returned.
                viewModel.recognizePatientInfo = it as Boolean
            }
            MedicalCertificateRecognizerConfigurationParams.RETURN_CROPPED_DOCUMENT_IMAGE -> checkIfValuePresented(value) {
                // The view model reads this only when a recognised result is returned.
                viewModel.returnCroppedDocumentImage = it as Boolean
            }
            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES -> checkIfValuePresented(value) {
                val strings = it as MedicalCertificateUserGuidanceStrings
                // Null entries fall back to the library's string resources, so after this branch
                // no hint string is null. For example, strings with only scanning set keep that
                // text and take the other three from resources.
                viewModel.setHintValues(
                    MedicalCertificateUserGuidanceStrings(
                        startScanning = strings.startScanning ?: context.getString(R.string.gallero_sdk_mc_start_scanning),
                        scanning = strings.scanning ?: context.getString(R.string.gallero_sdk_mc_scanning),
                        capturing = strings.capturing ?: context.getString(R.string.gallero_sdk_mc_capturing),
                        processing = strings.processing ?: context.getString(R.string.gallero_sdk_mc_processing)
                    )
                )
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_TITLE -> checkIfValuePresented(value) {
                // The dialog settings are written into errorDialogConfig, which the caller passed
                // in, not into the view.
                errorDialogConfig.dialogTitle = it as String
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_MESSAGE -> checkIfValuePresented(value) {
                errorDialogConfig.dialogMessage = it as String
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON -> checkIfValuePresented(value) {
                errorDialogConfig.okButtonText = it as String
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_ACCENT_COLOR -> checkIfValuePresented(value) {
                errorDialogConfig.accentColor = it as Int
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED -> checkIfValuePresented(value) {
                errorDialogConfig.isButtonFilled = it as Boolean
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR -> checkIfValuePresented(value) {
                errorDialogConfig.filledButtonTextColor = it as Int
            }
        }
    }

    /** Runs the block with the stored value when the configuration holds the parameter. */
    private fun checkIfValuePresented(value: MedicalCertificateRecognizerConfigurationParams, block: (Any) -> Unit) {
        // A missing key skips the block, but a value of the wrong type still reaches it and fails
        // at the cast.
        configuration[value.key]?.let(block)
    }
}
