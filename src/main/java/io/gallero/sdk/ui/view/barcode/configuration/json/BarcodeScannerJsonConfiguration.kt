/*
 * Declares the JSON-side barcode scanner settings and turns their enum values into SDK enums. A
 * reader fills BarcodeScannerJsonConfiguration, and each enum that is present then goes through a
 * toSdk extension before use. All but the engine mode convert by constant name. A JSON enum and
 * its SDK counterpart must therefore keep identical constant names, or valueOf throws
 * IllegalArgumentException at run time rather than failing at compile time.
 */
package io.gallero.sdk.ui.view.barcode.configuration.json

import io.gallero.sdk.barcode.entity.BarcodeDensity
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.barcode.ui.BarcodeOverlayTextFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeDocumentFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeOverlayTextFormat
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonEngineMode
import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonMSIPlesseyChecksumAlgorithm
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSelectionOverlayConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType

/** Code density of a JSON configuration. */
enum class JsonBarcodeDensity {
    /**
     * Converted to BarcodeDensity by name, so BarcodeDensity needs constants named LOW and HIGH.
     */
    LOW,
    HIGH
}

/** Which image a JSON configuration asks to keep with the scanned barcode. */
enum class JsonBarcodeImageGenerationType {
    /**
     * Converted by name, so BarcodeImageGenerationType must have NONE, VIDEO_FRAME and
     * CAPTURED_IMAGE.
     */
    NONE,
    VIDEO_FRAME,
    CAPTURED_IMAGE
}

/**
 * The barcode scanner screen's JSON configuration (read by Gson); an absent key stays null.
 * Delays and timeouts are in seconds.
 */
class BarcodeScannerJsonConfiguration {
    /**
     * A null list means the key was absent, while an empty list is a value given as empty; the
     * consumer must tell the two apart.
     */
    var acceptedDocumentFormats: List<JsonBarcodeDocumentFormat>? = null
    var autoCancelTimeout: Double? = null
    var barcodeFormats: List<JsonBarcodeFormat>? = null
    var barcodeImageGenerationType: JsonBarcodeImageGenerationType? = null
    var cameraModule: JsonCameraModule? = null
    var cameraOverlayColor: JsonColor? = null
    var cameraPreviewMode: JsonCameraPreviewMode? = null
    var cameraZoomFactor: Double? = null
    var cancelButtonTitle: String? = null
    var codeDensity: JsonBarcodeDensity? = null
    var delayAfterScan: Double? = null
    var enableCameraButtonTitle: String? = null
    var enableCameraExplanationText: String? = null
    var engineMode: JsonEngineMode? = null
    var finderAspectRatio: JsonFinderAspectRatio? = null
    var finderLineColor: JsonColor? = null
    var finderLineWidth: Double? = null
    var finderTextHint: String? = null
    var finderTextHintColor: JsonColor? = null
    var flashButtonInactiveColor: JsonColor? = null
    /**
     * Nullable Booleans keep three states (absent as null, false and true), so a missing key is
     * not read as false.
     */
    var flashEnabled: Boolean? = null
    var gs1DecodingEnabled: Boolean? = null
    var initialScanDelay: Double? = null
    var lowPowerMode: Boolean? = null
    /**
     * The length bounds are plain Ints passed through as given; this class checks neither their
     * sign nor that the minimum stays below the maximum.
     */
    var maximumTextLength: Int? = null
    var minFocusDistanceLock: Boolean? = null
    var minimum1DBarcodesQuietZone: Int? = null
    var minimumTextLength: Int? = null
    var msiPlesseyChecksumAlgorithm: JsonMSIPlesseyChecksumAlgorithm? = null
    var orientationLockMode: JsonOrientationLockMode? = null
    var overlayConfiguration: JsonSelectionOverlayConfiguration? = null
    var replaceCancelButtonWithIcon: Boolean? = null
    var stripCheckDigits: Boolean? = null
    var successBeepEnabled: Boolean? = null
    var topBarBackgroundColor: JsonColor? = null
    var topBarButtonsColor: JsonColor? = null
    var useButtonsAllCaps: Boolean? = null
}

/**
 * Same-name lookup: if the SDK constant is renamed or removed, this throws
 * IllegalArgumentException.
 */
fun JsonBarcodeFormat.toSdk(): BarcodeFormat = BarcodeFormat.valueOf(name)

fun JsonBarcodeDocumentFormat.toSdk(): BarcodeDocumentFormat = BarcodeDocumentFormat.valueOf(name)

fun JsonBarcodeOverlayTextFormat.toSdk(): BarcodeOverlayTextFormat = BarcodeOverlayTextFormat.valueOf(name)

fun JsonBarcodeDensity.toSdk(): BarcodeDensity = BarcodeDensity.valueOf(name)

fun JsonBarcodeImageGenerationType.toSdk(): BarcodeImageGenerationType = BarcodeImageGenerationType.valueOf(name)

fun JsonMSIPlesseyChecksumAlgorithm.toSdk(): MSIPlesseyChecksumAlgorithm = MSIPlesseyChecksumAlgorithm.valueOf(name)

/**
 * Written out because the constant names differ on the two sides; the exhaustive when stops
 * compiling if a JsonEngineMode constant is added without a mapping here.
 */
fun JsonEngineMode.toSdk(): EngineMode = when (this) {
    JsonEngineMode.NEXT_GEN -> EngineMode.NextGen
    JsonEngineMode.LEGACY -> EngineMode.LegacyFast
}
