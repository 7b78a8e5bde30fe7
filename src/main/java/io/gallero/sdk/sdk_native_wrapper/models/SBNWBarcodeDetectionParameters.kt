/*
 * Turns a loosely typed map of barcode scanner settings into typed, nullable properties, all
 * filled once in the constructor. An SBNWJsonMap wrapper reads each value under its key from Keys.
 * Converter extensions then map string values to SDK enums and format lists. When the wrapper
 * yields null for a key, the matching property stays null, so unset settings can be told apart
 * from set ones.
 */
package io.gallero.sdk.sdk_native_wrapper.models

import io.gallero.sdk.barcode.entity.BarcodeDensity
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkBarcodeDensity
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkBarcodeDocumentFormats
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkBarcodeFormats
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkEngineMode
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkMsiPlesseyChecksumAlgorithm
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWJsonMap

import java.util.EnumSet

@Suppress("PropertyName")
class SBNWBarcodeDetectionParameters(jsonMap: Map<String, Any?>) {

    /**
     * The string values are the map keys read in init and do not always match the property names.
     */
    object Keys {
        const val acceptedBarcodeFormats = "barcodeFormats"
        const val acceptedDocumentFormats = "acceptedDocumentFormats"
        const val minimumTextLength = "minimumTextLength"
        const val maximumTextLength = "maximumTextLength"
        const val minimum1DBarcodesQuietZone = "minimum1DBarcodesQuietZone"
        const val stripCheckDigits = "stripCheckDigits"
        const val gs1DecodingEnabled = "gs1DecodingEnabled"
        const val msiPlesseyChecksumAlgorithm = "msiPlesseyChecksumAlgorithm"
        const val engineMode = "engineMode"
        const val shouldSaveCameraPreviewFrame = "shouldSaveCameraPreviewFrame"
        const val lowPowerMode = "lowPowerMode"
        const val decodeStacks1D = "decodeStacks1D"
        const val codeDensity = "codeDensity"
    }

    /**
     * Filled from the "barcodeFormats" key, not from a key named after this property.
     */
    var acceptedBarcodeFormats: List<BarcodeFormat>? = null
    var acceptedDocumentFormats: List<BarcodeDocumentFormat>? = null
    var minimumTextLength: Int? = null
    var maximumTextLength: Int? = null
    var minimum1DBarcodesQuietZone: Int? = null
    var stripCheckDigits: Boolean? = null
    var gs1DecodingEnabled: Boolean? = null
    /**
     * Holds at most one algorithm, because the map gives a single string under the singular
     * msiPlesseyChecksumAlgorithm key.
     */
    var msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm>? = null
    var engineMode: EngineMode? = null
    var shouldSaveCameraPreviewFrame: Boolean? = null
    var lowPowerMode: Boolean? = null
    var decodeStacks1D: Int? = null
    var codeDensity: BarcodeDensity? = null

    /**
     * The properties are assigned in the order of Keys, but no read depends on another, so the
     * order carries no meaning.
     */
    init {
        val jsonWrapper = SBNWJsonMap(jsonMap)

        // The safe call runs the converter only when the wrapper returns a list of strings;
        // otherwise the property stays null.
        this.acceptedBarcodeFormats = jsonWrapper.getStrings(Keys.acceptedBarcodeFormats)?.toSdkBarcodeFormats()
        this.acceptedDocumentFormats = jsonWrapper.getStrings(Keys.acceptedDocumentFormats)?.toSdkBarcodeDocumentFormats()
        this.minimumTextLength = jsonWrapper.getNumberAsInt(Keys.minimumTextLength)
        this.maximumTextLength = jsonWrapper.getNumberAsInt(Keys.maximumTextLength)
        this.minimum1DBarcodesQuietZone = jsonWrapper.getNumberAsInt(Keys.minimum1DBarcodesQuietZone)
        this.stripCheckDigits = jsonWrapper.getBoolean(Keys.stripCheckDigits)
        this.gs1DecodingEnabled = jsonWrapper.getBoolean(Keys.gs1DecodingEnabled)
        // A string is converted to one algorithm and then wrapped by set() into a one-element
        // EnumSet, so a value such as a single algorithm name becomes a set of size one.
        this.msiPlesseyChecksumAlgorithms = jsonWrapper.getString(Keys.msiPlesseyChecksumAlgorithm)
            ?.toSdkMsiPlesseyChecksumAlgorithm()
            ?.let {
                set(it)
            }
        this.engineMode = jsonWrapper.getString(Keys.engineMode)?.toSdkEngineMode()
        this.shouldSaveCameraPreviewFrame = jsonWrapper.getBoolean(Keys.shouldSaveCameraPreviewFrame)
        this.lowPowerMode = jsonWrapper.getBoolean(Keys.lowPowerMode)
        this.decodeStacks1D = jsonWrapper.getNumberAsInt(Keys.decodeStacks1D)
        this.codeDensity = jsonWrapper.getString(Keys.codeDensity)?.toSdkBarcodeDensity()
    }

    /**
     * Starts from an empty EnumSet of the algorithm type and adds the given value, so the result
     * always holds exactly that one algorithm.
     */
    private fun set(
        algorithm: MSIPlesseyChecksumAlgorithm
    ): EnumSet<MSIPlesseyChecksumAlgorithm>? = EnumSet.noneOf(MSIPlesseyChecksumAlgorithm::class.java)?.apply {
            add(algorithm)
        }
}
