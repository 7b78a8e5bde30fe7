/*
 * Immutable extra detection rules that are changed through a builder copy. The detector applies
 * the text-length limits, the check-digit stripping and the low-power mode from them.
 */
package io.gallero.sdk.barcode.entity

import java.util.EnumSet

/**
 * Detection rules beyond the formats: text length limits (0 = no limit), quiet zone, GS1, MSI
 * Plessey checksums, check digits, power mode and code density.
 */
data class BarcodeScannerAdditionalConfig(
    val minimumTextLength: Int = 0,
    val maximumTextLength: Int = 0,
    val minimum1DQuietZoneSize: Int = 10,
    val gs1DecodingEnabled: Boolean = true,
    val msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> = DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS,
    val stripCheckDigits: Boolean = false,
    val lowPowerMode: Boolean = false,
    val codeDensity: BarcodeDensity = BarcodeDensity.LOW
) {
    companion object {
        /**
         * Every config built with the default holds this same EnumSet instance, so a change made
         * in place shows in all of them.
         */
        @JvmField
        val DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS: EnumSet<MSIPlesseyChecksumAlgorithm> =
            EnumSet.of(MSIPlesseyChecksumAlgorithm.Mod10)
    }
}
