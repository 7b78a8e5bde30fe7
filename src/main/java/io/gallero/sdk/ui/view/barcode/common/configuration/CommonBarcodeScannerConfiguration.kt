/*
 * Collects barcode scanner screen settings in one string-keyed map of Serializable values. Every
 * setter writes to this map and the scanningConfiguration getter exposes it. Each setter stores
 * one value under the key of a CommonBarcodeScannerConfigurationParams entry and replaces any
 * earlier value for that key, so the last write wins. modifyFromJsonConfiguration converts a
 * parsed JSON configuration into SDK types and sends each present field through the matching
 * setter. The additional detection parameters are the exception: they are written on every JSON
 * apply, with defaults for missing fields. Calling a setter after applying JSON therefore
 * overrides the JSON value, and applying JSON after a setter overrides the setter's value.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.barcode.entity.BarcodeDensity
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeScannerAdditionalConfig
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.configuration.json.JsonBarcodeDocumentFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeFormat
import io.gallero.sdk.ui.view.barcode.SelectionOverlayConfiguration
import io.gallero.sdk.ui.view.barcode.common.configuration.CommonBarcodeScannerConfigurationParams.*
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerAdditionalConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.json.toSdk
import io.gallero.sdk.ui.view.barcode.configuration.json.BarcodeScannerJsonConfiguration
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.io.Serializable
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashMap

/**
 * Open, so a subclass can override modifyFromJsonConfiguration and write its own keys into the
 * same map alongside the common ones.
 */
open class CommonBarcodeScannerConfiguration {

    /**
     * Values must be Serializable, which is why list parameters are typed as ArrayList
     * (Serializable) rather than List, and why every stored object must implement Serializable for
     * these calls to compile.
     */
    private val scanningConfigurationMap = HashMap<String, Serializable>()
    /**
     * This returns the live backing map, not a copy, so later setter calls are visible through a
     * reference taken earlier; subclasses add their own keys through it.
     */
    val scanningConfiguration: HashMap<String,Serializable>
        get() = scanningConfigurationMap


    /**
     * Stores the caller's list object itself, so changing that list later also changes what the
     * map holds.
     */
    fun setAcceptedDocumentFormats(documentFormats: ArrayList<BarcodeDocumentFormat>) { scanningConfigurationMap.put(ACCEPTED_DOCUMENT_FORMATS.key, documentFormats) }

    /**
     * Writes all eight detection keys together from one configuration object, so changing only one
     * value still overwrites the other seven with whatever the object carries.
     */
    fun setAdditionalDetectionParameters(additionalConfiguration: BarcodeScannerAdditionalConfiguration) {
        scanningConfigurationMap[MINIMUM_TEXT_LENGTH.key] = additionalConfiguration.minimumTextLength
        scanningConfigurationMap[MAXIMUM_TEXT_LENGTH.key] = additionalConfiguration.maximumTextLength
        scanningConfigurationMap[MINIMUM_1D_QUIET_ZONE_SIZE.key] = additionalConfiguration.minimum1DQuietZoneSize
        scanningConfigurationMap[GS1_DECODING_ENABLED.key] = additionalConfiguration.gs1DecodingEnabled
        scanningConfigurationMap[MSI_PLESSEY_CHECKSUM_ALGORITHMS.key] = additionalConfiguration.msiPlesseyChecksumAlgorithms
        scanningConfigurationMap[STRIP_CHECK_DIGITS.key] = additionalConfiguration.stripCheckDigits
        scanningConfigurationMap[LOW_POWER_MODE.key] = additionalConfiguration.lowPowerMode
        scanningConfigurationMap[CODE_DENSITY.key] = additionalConfiguration.codeDensity
    }

    fun setAutoCancelTimeout(seconds: Int) { scanningConfigurationMap.put(AUTO_CANCEL_TIMEOUT.key, seconds) }

    /**
     * The filter object goes into the map like any other value, so its type has to be Serializable
     * for this put to compile.
     */
    fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) { scanningConfigurationMap.put(BARCODE_FILTER.key, barcodeFilter) }

    fun setBarcodeFormatsFilter(barcodeFormat: ArrayList<BarcodeFormat>) { scanningConfigurationMap.put(BARCODE_FORMATS_FILTER.key, barcodeFormat) }

    fun setCameraModule(cameraModule: CameraModule) { scanningConfigurationMap.put(CAMERA_MODULE.key, cameraModule) }

    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) { scanningConfigurationMap.put(CAMERA_OVERLAY_COLOR.key, cameraOverlayColor) }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) { scanningConfigurationMap.put(CAMERA_PREVIEW_MODE.key, cameraPreviewMode) }

    fun setCameraZoomFactor(zoomFactor: Float) { scanningConfigurationMap.put(CAMERA_ZOOM_FACTOR.key, zoomFactor) }

    fun setCameraZoomRange(zoomRange: ZoomRange) { scanningConfigurationMap.put(CAMERA_ZOOM_RANGE.key, zoomRange) }

    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) { scanningConfigurationMap.put(CANCEL_BUTTON_ICON.key, cancelButtonIcon) }

    fun setCancelButtonTitle(cancelButtonTitle: String) { scanningConfigurationMap.put(CANCEL_BUTTON_TITLE.key, cancelButtonTitle) }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) { scanningConfigurationMap.put(ENABLE_CAMERA_BUTTON_TITLE.key, enableCameraButtonTitle) }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) { scanningConfigurationMap.put(ENABLE_CAMERA_EXPLANATION_TEXT.key, enableCameraExplanationText) }

    fun setEngineMode(engineMode: EngineMode) { scanningConfigurationMap.put(ENGINE_MODE.key, engineMode) }

    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) { scanningConfigurationMap.put(FINDER_ASPECT_RATIO.key, finderAspectRatio) }

    fun setFinderLineColor(@ColorInt finderLineColor: Int) { scanningConfigurationMap.put(FINDER_LINE_COLOR.key, finderLineColor) }

    fun setFinderLineWidth(finderLineWidth: Int) { scanningConfigurationMap.put(FINDER_LINE_WIDTH.key, finderLineWidth) }

    fun setFinderTextHint(finderTextHint: String) { scanningConfigurationMap.put(FINDER_TEXT_HINT.key, finderTextHint) }

    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) { scanningConfigurationMap.put(FINDER_TEXT_HINT_COLOR.key, finderTextHintColor) }

    fun setFlashEnabled(flashEnabled: Boolean) { scanningConfigurationMap.put(FLASH_ENABLED.key, flashEnabled) }

    /**
     * The value is stored under the INITIAL_SCAN_TIMEOUT key and is expected in milliseconds, as
     * the JSON path converts from seconds before calling this.
     */
    fun setInitialScanDelayMs(milliseconds: Long) { scanningConfigurationMap.put(INITIAL_SCAN_TIMEOUT.key, milliseconds) }

    fun setMinFocusDistanceLock(lock: Boolean) { scanningConfigurationMap.put(LOCK_MIN_FOCUS_DISTANCE.key, lock) }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) { scanningConfigurationMap.put(ORIENTATION_LOCK_MODE.key, cameraOrientationMode) }

    fun setSelectionOverlayConfiguration(configuration: SelectionOverlayConfiguration) { scanningConfigurationMap.put(BARCODE_SELECTION_OVERLAY_CONFIGURATION.key, configuration) }

    fun setSuccessBeepEnabled(successBeepEnabled: Boolean) { scanningConfigurationMap.put(SUCCESS_BEEP_ENABLED.key, successBeepEnabled) }

    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) { scanningConfigurationMap.put(TOP_BAR_BACKGROUND_COLOR.key, topBarBackgroundColor) }

    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) { scanningConfigurationMap.put(TOP_BAR_BUTTONS_COLOR.key, topBarButtonsColor) }

    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) { scanningConfigurationMap.put(TOP_BAR_BUTTONS_INACTIVE_COLOR.key, topBarButtonsInactiveColor) }

    fun setUseButtonsAllCaps(allCaps: Boolean) { scanningConfigurationMap.put(USE_BUTTONS_ALL_CAPS.key, allCaps) }

    /**
     * Applies every field the JSON provides and skips null fields, which leaves the values already
     * in the map unchanged. The one exception is the detection parameter block, which is rebuilt
     * and written on every call.
     */
    open fun modifyFromJsonConfiguration(jsonConfig: BarcodeScannerJsonConfiguration) {

        // Each JSON format is converted to its SDK enum, and the result is wrapped in an ArrayList
        // to match the Serializable setter type.
        jsonConfig.acceptedDocumentFormats?.let { setAcceptedDocumentFormats(ArrayList(it.map(JsonBarcodeDocumentFormat::toSdk))) }

        jsonConfig.cameraOverlayColor?.let { setCameraOverlayColor(it.toSdk()) }

        jsonConfig.cameraModule?.let { setCameraModule(it.toSdk()) }

        // Goes through Double so any JSON number type ends up as a Float, for example 1.5 becomes
        // 1.5f.
        jsonConfig.cameraZoomFactor?.let {  setCameraZoomFactor(it.toDouble().toFloat()) }

        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }

        jsonConfig.engineMode?.let { setEngineMode(it.toSdk()) }

        jsonConfig.finderLineColor?.let { setFinderLineColor(it.toSdk()) }

        // The conversion to Int truncates toward zero, so a JSON width of 2.7 is stored as 2.
        jsonConfig.finderLineWidth?.let {  setFinderLineWidth(it.toDouble().toInt()) }

        jsonConfig.finderTextHint?.let { setFinderTextHint(it) }

        jsonConfig.finderTextHintColor?.let { setFinderTextHintColor(it.toSdk()) }

        jsonConfig.finderAspectRatio?.let { setFinderAspectRatio(it.toSdk()) }

        // The JSON flash button inactive color is stored under the top bar buttons inactive color
        // key; JSON has no separate field for that key.
        jsonConfig.flashButtonInactiveColor?.let { setTopBarButtonsInactiveColor(it.toSdk()) }

        jsonConfig.flashEnabled?.let { setFlashEnabled(it) }

        // The JSON orientation value can convert to null. In that case no setter runs and any
        // earlier orientation lock stays in place.
        jsonConfig.orientationLockMode?.let { it.toSdk()?.let { sdkCameraOrientationMode -> setOrientationLockMode(sdkCameraOrientationMode) } }

        // These defaults are used when the JSON omits a field: lengths 0, quiet zone 10, GS1
        // decoding on, default MSI Plessey set, no check digit stripping, no low power mode and
        // LOW density. Applying a JSON file without these fields therefore resets earlier
        // detection values to these defaults.
        val minimumTextLength = jsonConfig.minimumTextLength ?: 0
        val maximumTextLength = jsonConfig.maximumTextLength ?: 0
        val minimum1DQuietZoneSize = jsonConfig.minimum1DBarcodesQuietZone ?: 10
        val gs1DecodingEnabled = jsonConfig.gs1DecodingEnabled ?: true
        // JSON carries one MSI Plessey algorithm, which becomes a one-element EnumSet. If it is
        // missing or converts to null, the SDK's default algorithm set is used.
        val msiPlesseyChecksumAlgorithms = jsonConfig.msiPlesseyChecksumAlgorithm?.toSdk()?.let { EnumSet.of(it) } ?: BarcodeScannerAdditionalConfig.DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS
        val stripCheckDigits = jsonConfig.stripCheckDigits ?: false
        val lowPowerMode = jsonConfig.lowPowerMode ?: false
        val codeDensity = jsonConfig.codeDensity?.toSdk() ?: BarcodeDensity.LOW

        setAdditionalDetectionParameters(BarcodeScannerAdditionalConfiguration(
                minimumTextLength,
                maximumTextLength,
                minimum1DQuietZoneSize,
                gs1DecodingEnabled,
                msiPlesseyChecksumAlgorithms,
                stripCheckDigits,
                lowPowerMode,
                codeDensity
        ))

        jsonConfig.successBeepEnabled?.let { setSuccessBeepEnabled(it) }

        jsonConfig.topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }

        jsonConfig.topBarButtonsColor?.let { setTopBarButtonsColor(it.toSdk()) }

        // Replaces the whole format filter with the converted JSON list; an empty JSON list is
        // stored as an empty filter rather than being skipped.
        jsonConfig.barcodeFormats?.let { jsonBarcodeFormats ->
            ArrayList(jsonBarcodeFormats.map(JsonBarcodeFormat::toSdk)).let {
                setBarcodeFormatsFilter(it)
            }
        }

        jsonConfig.useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }

        jsonConfig.minFocusDistanceLock?.let { setMinFocusDistanceLock(it) }

        // Only a true value sets the back-arrow icon. A false value does nothing, so it does not
        // remove an icon set earlier.
        jsonConfig.replaceCancelButtonWithIcon?.let { if (it) setCancelButtonIcon(R.drawable.gallero_arrow_back_24) }

        jsonConfig.cameraPreviewMode?.let {  setCameraPreviewMode(it.toSdk()) }

        // The JSON timeout is converted with toInt and stored as seconds.
        jsonConfig.autoCancelTimeout?.let { setAutoCancelTimeout(it.toInt()) }

        // the JSON delay is in seconds, the setter takes milliseconds
        jsonConfig.initialScanDelay?.let { setInitialScanDelayMs((it.toDouble() * 1000).toLong()) }

        // Builds a new overlay configuration from all nine JSON fields, converting each color and
        // the text format to SDK types. It replaces any earlier overlay object as a whole, rather
        // than merging field by field.
        jsonConfig.overlayConfiguration?.let {
            setSelectionOverlayConfiguration(SelectionOverlayConfiguration(
                    it.overlayEnabled,
                    it.automaticSelectionEnabled,
                    it.textFormat.toSdk(),
                    it.polygonColor.toSdk(),
                    it.textColor.toSdk(),
                    it.textContainerColor.toSdk(),
                    it.highlightedPolygonColor.toSdk(),
                    it.highlightedTextColor.toSdk(),
                    it.highlightedTextContainerColor.toSdk()
            ))
        }

        // The button title and explanation text below are stored exactly as given in the JSON,
        // with no conversion.
        jsonConfig.enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }

        jsonConfig.enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
    }
}
