package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Use-case for saving a taken picture to the barcode images directory as JPEG image.
 */
class SaveBarcodeTakenPictureUseCase @Inject constructor(
    private val barcodeFileStorage: BarcodeFileStorage,
    private val imageFileIOProcessor: ImageFileIOProcessor
) {

    /**
     * Decodes the given picture, rotates it by [imageOrientation] degrees if that is not 0,
     * saves it to the file system as JPEG image and returns the file path wrapped in a Flow.
     */
    fun saveTakenPicture(image: ByteArray, imageOrientation: Int = 0): Flow<String> {
        return flow {
            // The name is drawn per collection, so each collection writes its own file.
            val fileName = UUID.randomUUID().toString() + ".jpg"
            val file = File(barcodeFileStorage.barcodeImagesDirectory.path + "/" + fileName)
            val options = BitmapFactory.Options()
            // Default options, so the image is decoded at full size.
            val originImage = BitmapFactory.decodeByteArray(
                image, 0, image.size, options
            )
            val resultBitmap = if (imageOrientation != 0) {
                val matrix = Matrix()
                // Angle is in degrees; for 90 or 270 the result has width and height swapped.
                matrix.postRotate(imageOrientation.toFloat())
                // Filtering is off because the whole source rectangle is only rotated, not scaled.
                Bitmap.createBitmap(
                    originImage,
                    0,
                    0,
                    originImage.width,
                    originImage.height,
                    matrix,
                    false
                )
            } else {
                // With orientation 0, the decoded bitmap is written as is and no rotated copy is
                // made.
                originImage
            }
            imageFileIOProcessor.writeImage(resultBitmap, Bitmap.CompressFormat.JPEG, 100, file)
            emit(file.path)
        }.take(1)
    }

}
