/*
 * How densely barcodes are expected to be packed, as kept in the additional config.
 */
package io.gallero.sdk.barcode.entity

/**
 * How densely barcodes are expected to be packed in an image.
 */
enum class BarcodeDensity {
    LOW,
    HIGH
}
