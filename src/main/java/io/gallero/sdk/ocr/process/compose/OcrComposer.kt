package io.gallero.sdk.ocr.process.compose

import io.gallero.sap.SapManager
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer
import io.gallero.sdk.ocr.intelligence.OcrSettings

/**
 * Composer of OCR documents. Only the dependency graph provides it; no job of the SDK calls it.
 */
class OcrComposer(
    private val blobManager: BlobManager,
    private val renderer: OcrPdfRenderer,
    private val composer: SimpleComposer,
    private val sapManager: SapManager,
    private val settings: OcrSettings
)
