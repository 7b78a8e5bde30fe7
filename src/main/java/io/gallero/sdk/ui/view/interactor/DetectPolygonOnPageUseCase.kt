/*
 * Loads a page's original preview image, runs contour detection on it, and packs the polygon,
 * lines and bitmap into one BitmapLines value. The flow emits a single value, and a full-image
 * polygon stands in when detection gives no usable polygon.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.util.PolygonHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class DetectPolygonOnPageUseCase(
        private val contourDetector: ContourDetector,
        private val pageFileStorage: PageFileStorage,
) {

    suspend fun detectPolygonOnPage(page: Page): Flow<BitmapLines?> {
        return flow {
            // If no preview comes back, detection is skipped and the flow emits null in either
            // branch.
            val bitmap = pageFileStorage.getPreviewImage(page.pageId, PageFileStorage.PageFileType.ORIGINAL)
            val result = bitmap?.let { contourDetector.detect(it) }

            // The four OK statuses, the OK_BUT variants included, pass the detector's polygon and
            // lines through unchanged.
            if (result != null && (result.status == DetectionStatus.OK || result.status == DetectionStatus.OK_BUT_BAD_ANGLES
                            || result.status == DetectionStatus.OK_BUT_TOO_SMALL || result.status == DetectionStatus.OK_BUT_BAD_ASPECT_RATIO)) {
                emit(bitmap?.let {
                    BitmapLines(result.polygonF, result.verticalLines, result.horizontalLines, it)
                })
            } else {
                // Fall back to the full-image polygon when nothing usable was detected
                val polygon = result?.polygonF ?: emptyList()
                // On any other status a non-empty detected polygon is still kept; only an empty or
                // missing result uses the full polygon.
                val polygonResult = if (polygon.isEmpty()) {
                    PolygonHelper.getFullPolygon()
                } else {
                    polygon
                }
                emit(bitmap?.let { BitmapLines(polygonResult, result?.verticalLines, result?.horizontalLines, it) })
            }
        }.take(1)
    }

    /**
     * vertical and horizontal are null when detection produced no result at all.
     */
    data class BitmapLines(
            val polygon: List<PointF>,
            val vertical: List<Line2D>?,
            val horizontal: List<Line2D>?,
            val bitmap: Bitmap,
    )

}
