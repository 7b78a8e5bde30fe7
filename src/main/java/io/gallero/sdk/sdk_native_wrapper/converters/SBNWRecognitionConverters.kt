/*
 * Converts barcode, MRZ, generic document, check and OCR results into plain maps for JS, and
 * parses the option strings JS sends for barcode and check recognition. The JvmName exposes these
 * functions to Java as static methods of SBNWRecognitionConverters, which is how the barcode
 * camera view converts its results. Parsing is strict for most enums, since valueOf throws
 * IllegalArgumentException on an unknown name, but lenient for engine mode.
 */
@file:JvmName("SBNWRecognitionConverters")

package io.gallero.sdk.sdk_native_wrapper.converters

import io.gallero.check.entity.RootDocumentType
import io.gallero.genericdocument.entity.Field
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.barcode.entity.BarcodeDensity
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions

// JSON names of the barcode options are the SDK's enum names (e.g. "QR_CODE", "AAMVA", "HIGH");
// engine modes and MSI Plessey algorithms also take the JSON enums' names ("LEGACY", "Mod10").

fun List<String>.toSdkBarcodeFormats(): List<BarcodeFormat> = map { BarcodeFormat.valueOf(it) }

/**
 * Each name must equal a constant exactly; one unknown name throws and fails the whole list.
 */
fun List<String>.toSdkBarcodeDocumentFormats(): List<BarcodeDocumentFormat> = map { BarcodeDocumentFormat.valueOf(it) }

/**
 * Only the three listed spellings select LegacyFast; any other string, a misspelling included,
 * selects NextGen rather than failing.
 */
fun String.toSdkEngineMode(): EngineMode = when (this) {
    "LEGACY", "LEGACY_FAST", "LegacyFast" -> EngineMode.LegacyFast
    else -> EngineMode.NextGen
}

fun String.toSdkMsiPlesseyChecksumAlgorithm(): MSIPlesseyChecksumAlgorithm = MSIPlesseyChecksumAlgorithm.valueOf(this)

fun String.toSdkBarcodeDensity(): BarcodeDensity = BarcodeDensity.valueOf(this)

/**
 * Cheque standards by country code ("USA", "FRA", "KWT", "AUS", "IND") or type name ("USACheck");
 * none given accepts every standard.
 */
fun List<String>?.toSdkCheckStandards(): ArrayList<RootDocumentType> = ArrayList(
    orEmpty().map { name ->
        RootDocumentType.values().firstOrNull { it.name == name || it.name == name + "Check" }
            ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("Unknown check standard: $name")
    }
)

/**
 * Kotlin bytes are signed, so "and 0xff" sends each one as 0..255, e.g. the byte -1 becomes 255;
 * quad points are widened to Double.
 */
fun BarcodeItem.toJson(): Map<String, Any> = mapOf(
    "type" to barcodeFormat.name,
    "text" to text,
    "textWithExtension" to textWithExtension,
    "rawBytes" to rawBytes.map { it.toInt() and 0xff },
    "points" to quad.map { mapOf("x" to it.x.toDouble(), "y" to it.y.toDouble()) }
)

fun BarcodeScanningResult.toJson(): Map<String, Any> = mapOf(
    "barcodes" to barcodeItems.map { it.toJson() }
)

fun MRZRecognitionResult.toJson(): Map<String, Any> = mapOf(
    "recognitionSuccessful" to recognitionSuccessful,
    "documentType" to travelDocType.name,
    "checkDigitsCount" to checkDigitsCount,
    "validCheckDigitsCount" to validCheckDigitsCount,
    "rawMrz" to rawMrz,
    "fields" to fields.map {
        // Each field's confidence is its average recognition confidence.
        mapOf("name" to it.name.name, "value" to it.value, "confidence" to it.averageRecognitionConfidence)
    },
    "checkDigits" to checkDigits.map {
        // checkDigitCharacter is converted to a Char and sent as a one-character string.
        mapOf(
            "type" to it.type.name,
            "checkDigit" to it.checkDigitCharacter.toInt().toChar().toString(),
            "valid" to it.successfullyValidated
        )
    }
)

/**
 * A field without a value sends value as null, and validationStatus is null when absent; these
 * nulls stay inside the nested map.
 */
private fun Field.toJson(): Map<String, Any?> = mapOf(
    "type" to type.normalizedName,
    "value" to value?.let { mapOf("text" to it.text, "confidence" to it.confidence.toDouble()) },
    "validationStatus" to validationStatus?.name
)

/**
 * Recurses through children, so nested documents produce nested maps of the same shape.
 */
fun GenericDocument.toJson(): Map<String, Any> = mapOf(
    "type" to type.name,
    "fields" to fields.map { it.toJson() },
    "children" to children.map { it.toJson() }
)

fun CheckRecognizerResult.toJson(imageFileUri: String?): Map<String, Any> = buildMap {
    // "status" is the answer's own key (OK, CANCELED...), so the recognition status goes under its own name.
    put("checkStatus", status.name)
    // check and imageFileUri are left out, not set to null, when absent.
    check?.let { put("check", it.toJson()) }
    imageFileUri?.let { put("imageFileUri", it) }
}

fun OcrResult.toJson(): Map<String, Any> = buildMap {
    put("plainText", recognizedText)
    // One entry per OCR page with its text and confidence; pdfFileUri appears only when a
    // sandwiched PDF file exists.
    put("pages", ocrPages.map { mapOf("text" to it.text, "confidence" to it.confidence.toDouble()) })
    sandwichedPdfDocumentFile?.let { put("pdfFileUri", android.net.Uri.fromFile(it).toString()) }
}
