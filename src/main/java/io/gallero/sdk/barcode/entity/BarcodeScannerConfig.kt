package io.gallero.sdk.barcode.entity

/**
 * What a barcode detector looks for: the formats, the documents parsed from their text, the
 * additional rules and the engine mode.
 */
data class BarcodeScannerConfig(
    val acceptedDocumentFormats: List<BarcodeDocumentFormat> = emptyList(),
    val additionalConfig: BarcodeScannerAdditionalConfig = BarcodeScannerAdditionalConfig(),
    val barcodeFormats: List<BarcodeFormat> = BarcodeFormat.ALL_FORMATS,
    val engineMode: EngineMode = EngineMode.NextGen,
    val saveCameraPreviewFrame: Boolean = false
)
