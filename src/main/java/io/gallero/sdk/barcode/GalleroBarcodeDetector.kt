/*
 * Decodes barcodes with ZXing from a grayscale luminance plane. Both entry points reduce their
 * input to such a plane: detectFromBitmap through TesseractReader.gray, and detectFromNv21 by
 * taking the Y bytes. Both then call detectOnGray, which checks the licence, turns the plane
 * upright, decodes every code in the configured formats, then converts the results, filters them
 * by text length and removes duplicates. The config is one immutable value held in a volatile
 * field. detectOnGray reads it once, so a single decode never mixes two configs.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ocr.intelligence.TesseractReader
import com.google.zxing.BarcodeFormat as ZxingFormat

/**
 * Finds the barcodes on an image (bitmap, JPEG or NV21 camera frame) in the formats of its
 * config, decoding them with ZXing. Each call returns null when the licence is not valid.
 */
class GalleroBarcodeDetector(private val sapManager: SapManager) {

    /**
     * Volatile, so a config set on one thread is seen by detections running on other threads.
     */
    @Volatile
    private var config = BarcodeScannerConfig()

    fun getConfig(): BarcodeScannerConfig = config

    fun setConfig(config: BarcodeScannerConfig) {
        this.config = config
    }

    /**
     * Changes the config through a builder that starts from the current one.
     */
    fun modifyConfig(builderFunc: BarcodeScannerConfigBuilder.() -> Unit) {
        val builder = BarcodeScannerConfigBuilder(config)
        builder.builderFunc()
        config = builder.build()
    }

    fun detectFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScanningResult? {
        // When the config keeps frames, the given bitmap itself becomes the preview frame.
        return detectOnGray(TesseractReader.gray(bitmap), bitmap.width, bitmap.height, frameOrientation)?.apply {
            if (config.saveCameraPreviewFrame) previewFrame = bitmap
        }
    }

    /**
     * Reads the luminance plane of an NV21 frame (its first width * height bytes).
     */
    fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult? =
        detectOnGray(nv21.copyOf(width * height), width, height, frameOrientation)?.apply {
            // The colour bitmap is built only for a non-null result when the config keeps frames,
            // so frames without a result are never converted.
            if (config.saveCameraPreviewFrame) previewFrame = nv21ToBitmap(nv21, width, height)
        }

    /**
     * The colour image of an NV21 frame (full-resolution Y plane, then interleaved V/U at half
     * resolution).
     */
    private fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap {
        val pixels = IntArray(width * height) { i ->
            val x = i % width
            val y = i / width
            // Each V/U pair serves a 2x2 block of pixels. Example, for a 4x2 frame: pixel (x=3,
            // y=1) reads V at 8 + 0*4 + 2 = 10 and U at 11.
            val uv = width * height + (y / 2) * width + (x and 1.inv())
            val luma = (nv21[i].toInt() and 0xff) - 16
            // When the array is shorter than a full NV21 frame, the missing chroma becomes -128,
            // which is 128 unsigned and so 0 after centring; the pixel is then gray.
            val v = (nv21.getOrElse(uv) { NEUTRAL_CHROMA }.toInt() and 0xff) - 128
            val u = (nv21.getOrElse(uv + 1) { NEUTRAL_CHROMA }.toInt() and 0xff) - 128
            // Luma is offset by 16 and scaled by 1.164, chroma is centred at 128, and each channel
            // is clamped to 0..255. For example, Y=16 with neutral chroma gives black.
            val c = 1.164f * luma.coerceAtLeast(0)
            val r = (c + 1.596f * v).toInt().coerceIn(0, 255)
            val g = (c - 0.813f * v - 0.391f * u).toInt().coerceIn(0, 255)
            val b = (c + 2.018f * u).toInt().coerceIn(0, 255)
            (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
    }

    private fun detectOnGray(gray: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult? {
        // The licence is checked on every call, so detection stops as soon as the licence stops
        // being valid, with no change to the config.
        if (!sapManager.checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return null
        }
        // A local copy, so one detection uses a single config even if setConfig runs at the same
        // time.
        val config = this.config
        val zxingFormats = config.barcodeFormats.mapNotNull { it.toZxing() }
        // An empty format list, or one that has only formats without a ZXing reader such as
        // MSI_PLESSEY, returns an empty result without decoding.
        if (zxingFormats.isEmpty()) {
            return BarcodeScanningResult(emptyList())
        }
        // The gray bytes are read as the Y plane of a source that covers the whole frame, without
        // mirroring.
        var source: LuminanceSource = PlanarYUVLuminanceSource(gray, width, height, 0, 0, width, height, false)
        // Rotate upright as the frame orientation says (clockwise degrees), so that the corners
        // are given in the upright image.
        repeat(((frameOrientation % 360 + 360) % 360) / 90) {
            // The angle is normalised first: -90 gives 270, which is three clockwise turns, and
            // 450 gives one turn. Angles that are not multiples of 90 round down, so 100 gives one
            // turn.
            source = rotateClockwise(source)
        }
        val hints = mutableMapOf<DecodeHintType, Any>(
            DecodeHintType.POSSIBLE_FORMATS to zxingFormats,
            DecodeHintType.CHARACTER_SET to "UTF-8"
        )
        // TRY_HARDER, which makes ZXing search more thoroughly at more cost, is added only outside
        // low-power mode.
        if (!config.additionalConfig.lowPowerMode) {
            hints[DecodeHintType.TRY_HARDER] = true
        }
        val results: Array<Result> = try {
            // GenericMultipleBarcodeReader finds several codes by decoding again in sub-regions.
            // Finding nothing raises NotFoundException, which becomes an empty array; other
            // exceptions are passed on to the caller.
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            emptyArray()
        }
        val additional = config.additionalConfig
        // A limit of 0 or less means no limit. Lengths are measured on the text after check-digit
        // stripping, without the extension. Example: with a minimum of 8 and a maximum of 0, a
        // 7-character code is dropped and a 20-character one is kept.
        val items = results.map { it.toItem(additional.stripCheckDigits) }
            .filter { item ->
                val length = item.text.length
                (additional.minimumTextLength <= 0 || length >= additional.minimumTextLength) &&
                    (additional.maximumTextLength <= 0 || length <= additional.maximumTextLength)
            }
            .distinctBy { it.barcodeFormat to it.textWithExtension }
        // Of codes with the same format and extended text, only the first one decoded is kept.
        return BarcodeScanningResult(items)
    }

    private fun rotateClockwise(source: LuminanceSource): LuminanceSource {
        val w = source.width
        val h = source.height
        // matrix gives the luminance row by row; here it covers the whole plane.
        val src = source.matrix
        val out = ByteArray(w * h)
        for (y in 0 until h) for (x in 0 until w) {
            // Example, for w=3 and h=2: source pixel (0,0), the top-left one, goes to out[0*2 + 1]
            // = 1, which is the top-right of the rotated image that is 2 pixels wide, as a
            // clockwise turn requires.
            out[x * h + (h - 1 - y)] = src[y * w + x]
        }
        // The width and the height swap places.
        return PlanarYUVLuminanceSource(out, h, w, 0, 0, h, w, false)
    }

    private fun Result.toItem(stripCheckDigits: Boolean): BarcodeItem {
        val format = barcodeFormat.toSdk()
        var text = this.text
        // Drops the last character, which is the check digit in these formats; a text of one
        // character is kept whole. Example: 4006381333931 becomes 400638133393.
        if (stripCheckDigits && format in CHECK_DIGIT_FORMATS && text.length > 1) {
            text = text.dropLast(1)
        }
        // Holds the 2- or 5-digit add-on when ZXing reports one. It is appended only to
        // textWithExtension, so text keeps the main code alone.
        val extension = resultMetadata?.get(ResultMetadataType.UPC_EAN_EXTENSION) as? String
        // When ZXing gives no raw bytes, rawBytes falls back to the text's bytes in the default
        // charset. The quad holds ZXing's result points in the pixels of the upright image.
        return BarcodeItem(
            barcodeFormat = format,
            text = text,
            textWithExtension = if (extension.isNullOrEmpty()) text else text + extension,
            rawBytes = rawBytes ?: text.toByteArray(),
            quad = resultPoints?.filterNotNull()?.map { PointF(it.x, it.y) } ?: emptyList()
        )
    }

    private companion object {
        /**
         * Stands in for chroma bytes that are missing from a short NV21 array.
         */
        const val NEUTRAL_CHROMA: Byte = -128

        /**
         * Formats whose last digit is a check digit, which stripCheckDigits removes.
         */
        val CHECK_DIGIT_FORMATS = setOf(
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E
        )

        /**
         * A null result drops the format from the request, through mapNotNull.
         */
        fun BarcodeFormat.toZxing(): ZxingFormat? = when (this) {
            BarcodeFormat.AZTEC -> ZxingFormat.AZTEC
            BarcodeFormat.CODABAR -> ZxingFormat.CODABAR
            BarcodeFormat.CODE_39 -> ZxingFormat.CODE_39
            BarcodeFormat.CODE_93 -> ZxingFormat.CODE_93
            BarcodeFormat.CODE_128 -> ZxingFormat.CODE_128
            BarcodeFormat.DATA_MATRIX -> ZxingFormat.DATA_MATRIX
            BarcodeFormat.EAN_8 -> ZxingFormat.EAN_8
            BarcodeFormat.EAN_13 -> ZxingFormat.EAN_13
            BarcodeFormat.ITF -> ZxingFormat.ITF
            BarcodeFormat.MAXICODE -> ZxingFormat.MAXICODE
            BarcodeFormat.PDF_417 -> ZxingFormat.PDF_417
            BarcodeFormat.QR_CODE -> ZxingFormat.QR_CODE
            BarcodeFormat.RSS_14 -> ZxingFormat.RSS_14
            BarcodeFormat.RSS_EXPANDED -> ZxingFormat.RSS_EXPANDED
            BarcodeFormat.UPC_A -> ZxingFormat.UPC_A
            BarcodeFormat.UPC_E -> ZxingFormat.UPC_E
            // ZXing has no MSI Plessey reader.
            BarcodeFormat.MSI_PLESSEY -> null
        }

        /**
         * Matches by constant name; a ZXing format with no constant of the same name here makes
         * valueOf throw IllegalArgumentException.
         */
        fun ZxingFormat.toSdk(): BarcodeFormat = BarcodeFormat.valueOf(name)
    }
}
