/*
 * Detects several objects on one taken picture and turns each into a stored, cropped page. The
 * bytes are decoded to a bitmap, reduced by grayNv21 to a grey NV21 frame, and passed to the
 * detector. Every polygon found stores the full bitmap as a new page, which is then cropped to
 * that polygon, and the pages are emitted once.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/** Finds the objects on a taken picture and stores each one, cropped, as a page of its own. */
class DetectSaveMultipleObjectsUseCase @Inject constructor(
    private val multipleObjectsDetector: MultipleObjectsDetector,
    private val pageFileStorage: PageFileStorage,
    private val pageProcessor: PageProcessor
) {
    fun detectAndSave(image: ByteArray, captureInfo: CaptureInfo): Flow<List<Page>> {
        return flow {
            // Undecodable bytes throw inside the flow, so the error reaches whoever collects it.
            val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
                ?: throw IllegalArgumentException("The picture cannot be decoded")
            // Clearing the lowest bit rounds each side down to even, matching grayNv21; for
            // example, 1001 by 751 becomes 1000 by 750.
            val polygons = multipleObjectsDetector.detectOnNV21(
                grayNv21(bitmap), bitmap.width and 1.inv(), bitmap.height and 1.inv(), captureInfo.imageOrientation
            )
            val pages = polygons.map { polygon ->
                val pageId = pageFileStorage.add(bitmap)
                pageProcessor.cropAndRotate(Page(pageId), 0, polygon.points)
            }
            emit(pages)
        }.take(1)
    }

    /** The picture's luminance as an NV21 frame (neutral chroma). */
    private fun grayNv21(bitmap: Bitmap): ByteArray {
        val width = bitmap.width and 1.inv()
        val height = bitmap.height and 1.inv()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // A luma plane plus a half-size chroma area, all preset to 128; 1000 by 750 gives
        // 1,125,000 bytes.
        val nv21 = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * bitmap.width + x]
                // The weights sum to 1000, so white (255, 255, 255) stays 255. Values over 127
                // become negative bytes with the same bits.
                val luma = (299 * ((pixel shr 16) and 0xFF) + 587 * ((pixel shr 8) and 0xFF) + 114 * (pixel and 0xFF)) / 1000
                nv21[y * width + x] = luma.toByte()
            }
        }
        return nv21
    }
}
