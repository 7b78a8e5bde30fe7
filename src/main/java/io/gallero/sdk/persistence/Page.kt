/*
 * Page is parcelled by the Parcelize plugin. For Java serialization, writeReplace and readResolve
 * swap it for SerializedPage and back again, so streams never hold PointF.
 */
package io.gallero.sdk.persistence

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageFilterType
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A scanned page. Its images are kept by [PageFileStorage] under [pageId]; the polygon is in relative
 * coordinates (0..1) of the original image, clockwise from top-left.
 */
@Parcelize
data class Page @JvmOverloads constructor(
    val pageId: String,
    val polygon: List<PointF> = emptyList(),
    val detectionStatus: DetectionStatus = DetectionStatus.OK,
    val filter: ImageFilterType = ImageFilterType.NONE,
    val imageSource: PageImageSource = PageImageSource.UNDEFINED
) : Parcelable, Serializable {

    /**
     * PointF is not serializable: the page is written as [SerializedPage].
     */
    private fun writeReplace(): Any = SerializedPage(
        pageId, polygon.flatMap { listOf(it.x, it.y) }.toFloatArray(), detectionStatus, filter, imageSource
    )

    /**
     * The polygon is flattened to x, y pairs: [(0.1, 0.2), (0.9, 0.2)] becomes [0.1, 0.2, 0.9,
     * 0.2].
     */
    private class SerializedPage(
        val pageId: String,
        val polygon: FloatArray,
        val detectionStatus: DetectionStatus,
        val filter: ImageFilterType,
        val imageSource: PageImageSource
    ) : Serializable {
        // Rebuilds the points two floats at a time, so readers get a Page back. The array must
        // have an even length.
        private fun readResolve(): Any = Page(
            pageId, (polygon.indices step 2).map { PointF(polygon[it], polygon[it + 1]) }, detectionStatus, filter, imageSource
        )
    }
}
