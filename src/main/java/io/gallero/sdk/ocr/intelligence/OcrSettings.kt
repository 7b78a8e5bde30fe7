/*
 * A mutable holder whose values are read afresh by each recognize() run, so changes apply to later
 * runs.
 */
package io.gallero.sdk.ocr.intelligence

/**
 * How pages are read: the Tesseract page segmentation mode (3 = fully automatic) and the
 * resolution the images are taken to have.
 */
class OcrSettings {
    var pageSegmentationMode: Int = 3
    var dpi: Int = 300
}
