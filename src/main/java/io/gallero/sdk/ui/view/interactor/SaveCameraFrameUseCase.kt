/*
 * Turns a raw NV21 camera frame into a stored draft page and returns it as a cold Flow that emits
 * one item. saveCameraFrame first encodes the frame with convertNV21ToJPEG. It then builds a
 * PageStorageProcessor Configuration tagged as a camera-frame source and passes the bytes and the
 * configuration to the injected draftPageFileStorage. The Page that call returns is emitted.
 * Nothing runs until the Flow is collected, and each new collection repeats both the encoding and
 * the storage call.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.persistence.DraftPageFileStorage
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.PageStorageProcessor.Configuration
import io.gallero.sdk.persistence.PageStorageProcessor.Configuration.Companion.DEFAULT
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveCameraFrameUseCase @Inject constructor(
    internal val draftPageFileStorage: DraftPageFileStorage
) {

    /**
     * Encodes an NV21 camera frame as a full-quality JPEG.
     */
    private fun convertNV21ToJPEG(nv21Image: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        return ByteArrayOutputStream().use { byteArrayOutputStream ->
            val img = YuvImage(nv21Image, ImageFormat.NV21, imageWidth, imageHeight, null)
            // The crop Rect spans the whole frame, so nothing is cut, and 100 is the top of the
            // 0..100 quality scale.
            img.compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, byteArrayOutputStream)
            byteArrayOutputStream.toByteArray()
        }
    }

    /**
     * Arguments left out fall back to the matching fields of DEFAULT(), and imageOrientation has
     * no default, so callers must always pass it.
     */
    fun saveCameraFrame(
        nv21Image: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        imageOrientation: Int,
        imageScale: Float = DEFAULT().imageScale,
        requiredAspectRatios: List<AspectRatio> = DEFAULT().requiredAspectRatios,
        rectOfInterest: RectF = DEFAULT().rectOfInterest,
        documentImageSizeLimit: PageStorageProcessor.Configuration.Size = DEFAULT().documentImageSizeLimit
    ): Flow<Page> {
        return flow {
            // The encoding sits outside the try, so an OutOfMemoryError raised here is not retried
            // and goes straight to the collector.
            val imageBytes = convertNV21ToJPEG(nv21Image, imageWidth, imageHeight)
            val result = try {
                val configuration = Configuration(
                    autoDeleteSource = true,
                    imageScale = imageScale,
                    imageOrientation = imageOrientation,
                    documentImageSizeLimit = documentImageSizeLimit,
                    requiredAspectRatios = requiredAspectRatios,
                    rectOfInterest = rectOfInterest,
                    imageSource = PageImageSource.CAMERA_FRAME
                )
                // The try is an expression, so the Page returned by add becomes result.
                draftPageFileStorage.add(imageBytes, configuration)
            } catch (oom: OutOfMemoryError) {
                // a single retry with the same settings
                val configurationRetry = Configuration(
                    autoDeleteSource = true,
                    imageScale = imageScale,
                    imageOrientation = imageOrientation,
                    documentImageSizeLimit = documentImageSizeLimit,
                    requiredAspectRatios = requiredAspectRatios,
                    rectOfInterest = rectOfInterest,
                    imageSource = PageImageSource.CAMERA_FRAME
                )
                // This second call is not guarded, so another OutOfMemoryError ends the flow with
                // that error.
                draftPageFileStorage.add(imageBytes, configurationRetry)
            }
            // take(1) completes the flow after this first and only emission.
            emit(result)
        }.take(1)

    }

}
