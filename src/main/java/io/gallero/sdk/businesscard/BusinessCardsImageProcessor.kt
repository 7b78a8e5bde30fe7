package io.gallero.sdk.businesscard

import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.textorientation.TextOrientationScanner

/**
 * Processor of business-card pages. Only the dependency graph provides it; no job of the SDK
 * calls it.
 */
class BusinessCardsImageProcessor(
    private val opticalCharacterRecognizer: OpticalCharacterRecognizer,
    private val pageFileStorage: PageFileStorage,
    private val pageProcessor: PageProcessor,
    private val textOrientationScanner: TextOrientationScanner
)
