// Stand-in: the text orientation engine (native, reading its data from the given OCR
// data folder). This plain stand-in lets the code run and recognises no orientation.
package io.gallero.textorientation

import android.graphics.Bitmap
import io.gallero.textorientation.model.TextOrientation

class TextOrientationRecognizer(private val dataPath: String) {

    fun recognizeBitmap(bitmap: Bitmap, requestedConfidence: Float): TextOrientation =
        TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED

    fun recognizeJPEG(jpeg: ByteArray, width: Int, height: Int, requestedConfidence: Float): TextOrientation =
        TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED
}
