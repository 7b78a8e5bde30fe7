/*
 * Collects the text data scanner settings in a string-keyed map of Serializable values. fromJson
 * parses a JSON string with the shared Gson setup into the all-nullable JSON model, then copies
 * each present field into a new instance. On the way, JSON colours, modes and camera options
 * become SDK types and numbers become Int. Later calls to modifyFromJsonConfiguration overwrite
 * the keys they set and keep the rest.
 */
package io.gallero.sdk.ui.view.generictext.configuration

import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.generictext.configuration.json.TextDataScannerJsonConfiguration
import java.io.Serializable

/**
 * The configuration of the text data scanner screen: one value per [TextDataScannerConfigurationParams]
 * key, handed to the screen in its intent.
 */
class TextDataScannerConfiguration {
    /**
     * Keyed by each parameter's key string; setting the same key again replaces the earlier value.
     */
    private val mutableConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * Exposes the backing map itself as read-only, so changes made later through set show through
     * an earlier reference.
     */
    val dataScannerConfiguration: Map<String, Serializable>
        get() = mutableConfiguration

    private fun set(param: TextDataScannerConfigurationParams, value: Serializable) {
        mutableConfiguration[param.key] = value
    }

    /** Applies the fields present in the JSON; absent ones keep what was set. */
    fun modifyFromJsonConfiguration(jsonConfig: TextDataScannerJsonConfiguration) {
        jsonConfig.cameraModule?.let { set(TextDataScannerConfigurationParams.CAMERA_MODULE, it.toSdk()) }
        jsonConfig.cameraOverlayColor?.let { set(TextDataScannerConfigurationParams.CAMERA_OVERLAY_COLOR, it.toSdk()) }
        jsonConfig.cameraPreviewMode?.let { set(TextDataScannerConfigurationParams.CAMERA_PREVIEW_MODE, it.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { set(TextDataScannerConfigurationParams.CANCEL_BUTTON_TITLE, it) }
        jsonConfig.enableCameraButtonTitle?.let { set(TextDataScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE, it) }
        jsonConfig.enableCameraExplanationText?.let { set(TextDataScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT, it) }
        jsonConfig.finderLineColor?.let { set(TextDataScannerConfigurationParams.FINDER_LINE_COLOR, it.toSdk()) }
        // JSON numbers arrive as Double and toInt truncates toward zero, so 2.9 becomes 2.
        jsonConfig.finderLineWidth?.let { set(TextDataScannerConfigurationParams.FINDER_LINE_WIDTH, it.toInt()) }
        jsonConfig.finderTextHintColor?.let { set(TextDataScannerConfigurationParams.FINDER_TEXT_HINT_COLOR, it.toSdk()) }
        jsonConfig.flashEnabled?.let { set(TextDataScannerConfigurationParams.FLASH_ENABLED, it) }
        jsonConfig.maximumNumberOfAccumulatedFrames?.let {
            set(TextDataScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES, it.toInt())
        }
        jsonConfig.minimumNumberOfRequiredFramesWithEqualRecognitionResult?.let {
            set(TextDataScannerConfigurationParams.MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT, it.toInt())
        }
        jsonConfig.ocrResolutionLimit?.let { set(TextDataScannerConfigurationParams.OCR_RESOLUTION_LIMIT, it.toInt()) }
        // The conversion may give null, and the key is then left as it was.
        jsonConfig.orientationLockMode?.toSdk()?.let { set(TextDataScannerConfigurationParams.ORIENTATION_LOCK_MODE, it) }
        // Converted to an array, which is Serializable, whereas the List interface type is not.
        jsonConfig.supportedLanguages?.let { set(TextDataScannerConfigurationParams.SUPPORTED_LANGUAGES, it.toTypedArray()) }
        jsonConfig.topBarBackgroundColor?.let { set(TextDataScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR, it.toSdk()) }
        // The active buttons colour is stored under the TOP_BAR_BUTTONS_COLOR key, beside the
        // separate inactive key.
        jsonConfig.topBarButtonsActiveColor?.let { set(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR, it.toSdk()) }
        jsonConfig.topBarButtonsInactiveColor?.let {
            set(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR, it.toSdk())
        }
        jsonConfig.useButtonsAllCaps?.let { set(TextDataScannerConfigurationParams.USE_BUTTONS_ALL_CAPS, it) }
        jsonConfig.wordBoxHighlightColor?.let { set(TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_COLOR, it.toSdk()) }
        jsonConfig.wordBoxHighlightEnabled?.let { set(TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_ENABLED, it) }
    }

    companion object {
        fun fromJson(input: String): TextDataScannerConfiguration {
            // Malformed JSON makes Gson throw JsonSyntaxException before any instance is built.
            val jsonConfig = GsonHelper.prepareGson().fromJson(input, TextDataScannerJsonConfiguration::class.java)
            return TextDataScannerConfiguration().apply { modifyFromJsonConfiguration(jsonConfig) }
        }
    }
}
