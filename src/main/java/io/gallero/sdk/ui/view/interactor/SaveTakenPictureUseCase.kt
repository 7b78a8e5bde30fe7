/*
 * Stores the bytes of a captured picture as a draft page, returned as a cold Flow that emits one
 * item, and does not re-encode them. The page's source tag comes from captureInfo, and the
 * orientation comes from captureInfo as well. Unlike the camera-frame path, imageScale and
 * documentImageSizeLimit have no defaults here.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.persistence.DraftPageFileStorage
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.PageStorageProcessor.Configuration
import io.gallero.sdk.persistence.PageStorageProcessor.Configuration.Companion.DEFAULT
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveTakenPictureUseCase @Inject constructor(
    internal val draftPageFileStorage: DraftPageFileStorage
) {

    /**
     * Only requiredAspectRatios and rectOfInterest fall back to DEFAULT(), and every other
     * argument must be supplied.
     */
    fun saveTakenPicture(
        image: ByteArray,
        captureInfo: CaptureInfo,
        imageScale: Float,
        requiredAspectRatios: List<AspectRatio> = DEFAULT().requiredAspectRatios,
        rectOfInterest: RectF = DEFAULT().rectOfInterest,
        documentImageSizeLimit: PageStorageProcessor.Configuration.Size
    ): Flow<Page> {
        return flow {
            val result = try {
                val configuration = Configuration(
                    autoDeleteSource = true,
                    documentImageSizeLimit = documentImageSizeLimit,
                    imageScale = imageScale,
                    imageOrientation = captureInfo.imageOrientation,
                    requiredAspectRatios = requiredAspectRatios,
                    rectOfInterest = rectOfInterest,
                    imageSource = if (captureInfo.isCapturedAutomatically) PageImageSource.AUTOSNAPPING else PageImageSource.MANUAL_SNAP
                )
                // The Page returned by add becomes the value of the try expression.
                draftPageFileStorage.add(image, configuration)
            } catch (oom: OutOfMemoryError) {
                // a single retry with the same settings
                val configurationRetry = Configuration(
                    autoDeleteSource = true,
                    documentImageSizeLimit = documentImageSizeLimit,
                    imageScale = imageScale,
                    imageOrientation = captureInfo.imageOrientation,
                    requiredAspectRatios = requiredAspectRatios,
                    rectOfInterest = rectOfInterest,
                    imageSource = if (captureInfo.isCapturedAutomatically) PageImageSource.AUTOSNAPPING else PageImageSource.MANUAL_SNAP
                )
                // A second OutOfMemoryError is not caught and reaches the collector.
                draftPageFileStorage.add(image, configurationRetry)
            }
            emit(result)
        }.take(1)

    }
}
