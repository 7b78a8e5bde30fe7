/*
 * Fills the OCR PDF renderer's binarizer hook by running the injected image processor with a
 * single pure binarization filter.
 */
package io.gallero.sdk.intelligence

import android.graphics.Bitmap
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import javax.inject.Inject

/**
 * Binarizes through the SDK's image processor (its pure binarization filter); an image the
 * processor cannot handle is kept as it is.
 */
class ImageProcessorBitmapBinarizer @Inject constructor(
    private val imageProcessor: ImageProcessor
) : OcrPdfRenderer.BitmapBinarizer {

    /**
     * A null result from processBitmap returns the input bitmap unchanged, so binarize never
     * returns null.
     */
    override fun binarize(bitmap: Bitmap): Bitmap =
        imageProcessor.processBitmap(bitmap, FilterOperation(ImageFilterType.PURE_BINARIZED), false) ?: bitmap
}
