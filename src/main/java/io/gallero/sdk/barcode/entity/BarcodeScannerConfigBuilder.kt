/*
 * Builds a BarcodeScannerConfig by replacing the held config with an altered copy on each setter,
 * so setters chain. The internal build returns whatever config is held at that moment.
 */
package io.gallero.sdk.barcode.entity

/**
 * The config field is public and mutable, so callers can also replace it directly between calls.
 */
class BarcodeScannerConfigBuilder(@JvmField var config: BarcodeScannerConfig) {

    fun modifyAdditionalConfig(builderFunc: BarcodeScannerAdditionalConfigBuilder.() -> Unit): BarcodeScannerConfigBuilder  {
        // The builder starts from the current additional config, so the lambda changes only what
        // it sets; setAdditionalConfig then stores the result.
        val builder = BarcodeScannerAdditionalConfigBuilder(config.additionalConfig)
        builder.builderFunc()
        return this.setAdditionalConfig(builder.build())
    }

    fun setAcceptedDocumentFormats(acceptedDocumentFormats: List<BarcodeDocumentFormat>): BarcodeScannerConfigBuilder {
        config = config.copy(acceptedDocumentFormats = acceptedDocumentFormats)
        return this
    }

    fun setAdditionalConfig(additionalConfig: BarcodeScannerAdditionalConfig): BarcodeScannerConfigBuilder {
        config = config.copy(additionalConfig = additionalConfig)
        return this
    }

    fun setBarcodeFormats(barcodeFormats: List<BarcodeFormat>): BarcodeScannerConfigBuilder {
        config = config.copy(barcodeFormats = barcodeFormats)
        return this
    }

    fun setEngineMode(engineMode: EngineMode): BarcodeScannerConfigBuilder {
        config = config.copy(engineMode = engineMode)
        return this
    }

    internal fun build(): BarcodeScannerConfig {
        return config
    }

    fun setSaveCameraPreviewFrame(saveCameraPreviewFrame: Boolean): BarcodeScannerConfigBuilder {
        config = config.copy(saveCameraPreviewFrame = saveCameraPreviewFrame)
        return this
    }

}
