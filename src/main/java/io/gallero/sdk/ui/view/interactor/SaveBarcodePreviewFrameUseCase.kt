package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Use-case for saving a preview frame to the barcode images directory as JPEG image.
 */
class SaveBarcodePreviewFrameUseCase @Inject constructor(
    private val barcodeFileStorage: BarcodeFileStorage,
    private val imageFileIOProcessor: ImageFileIOProcessor
) {

    /**
     * Saves the given preview frame to the file system as JPEG image and returns the file path wrapped in a Flow.
     */
    fun savePreviewFrame(previewFrame: Bitmap): Flow<String> {
        return flow {
            // A fresh random name per collection, so collecting the flow twice writes two separate
            // files.
            val fileName = UUID.randomUUID().toString() + ".jpg"
            val file = File(barcodeFileStorage.barcodeImagesDirectory.path + "/" + fileName)
            // Quality 100 is the highest JPEG setting; the path is emitted only after writeImage
            // returns.
            imageFileIOProcessor.writeImage(previewFrame, Bitmap.CompressFormat.JPEG, 100, file)
            emit(file.path)
        }.take(1)
    }

}
