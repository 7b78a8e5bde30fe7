package io.gallero.sdk.ui.view.interactor

import android.graphics.PointF
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.entity.RotationType
import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class CropAndRotateUseCase(private val pageProcessor: PageProcessor) {

    /**
     * Crops and rotates the page based on the given polygon and rotation.
     * Then returns the processed page.
     */
    fun cropAndRotate(
            polygon: List<PointF>,
            rotation: RotationType,
            page: Page
    ): Flow<Page> {
        return flow {
            // Degrees become negative quarter turns: 90 gives -1 and 270 gives -3. Values between
            // multiples truncate toward zero, so 135 gives -1.
            val rotations = (rotation.degrees.toFloat() / -90).toInt()
            emit(pageProcessor.cropAndRotate(page, rotations, polygon))
        }.take(1)
    }
}
