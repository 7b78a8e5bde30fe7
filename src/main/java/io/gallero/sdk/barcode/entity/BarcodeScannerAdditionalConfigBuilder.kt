/*
 * Copies every field of a starting config into mutable properties; build makes a new config from
 * them and leaves the starting config unchanged.
 */
package io.gallero.sdk.barcode.entity

import java.util.EnumSet

/**
 * Starts from a config; the properties set change only those fields of the built copy.
 */
class BarcodeScannerAdditionalConfigBuilder(config: BarcodeScannerAdditionalConfig) {
    var minimumTextLength: Int = config.minimumTextLength
    var maximumTextLength: Int = config.maximumTextLength
    var minimum1DQuietZoneSize: Int = config.minimum1DQuietZoneSize
    var gs1DecodingEnabled: Boolean = config.gs1DecodingEnabled
    /**
     * The EnumSet is carried by reference, not copied, so the built config shares it with the
     * starting config.
     */
    var msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> = config.msiPlesseyChecksumAlgorithms
    var stripCheckDigits: Boolean = config.stripCheckDigits
    var lowPowerMode: Boolean = config.lowPowerMode
    var codeDensity: BarcodeDensity = config.codeDensity

    fun build(): BarcodeScannerAdditionalConfig = BarcodeScannerAdditionalConfig(
        minimumTextLength, maximumTextLength, minimum1DQuietZoneSize, gs1DecodingEnabled,
        msiPlesseyChecksumAlgorithms, stripCheckDigits, lowPowerMode, codeDensity
    )
}
