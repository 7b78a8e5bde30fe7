/*
 * Implements the scanner without any recognition: each call only runs the OCR license check on the
 * given SapManager, which is skipped when the manager is null, and then reports the orientation as
 * not recognized.
 */
package io.gallero.sdk.textorientation

import android.graphics.Bitmap

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.textorientation.model.TextOrientation

class StubTextOrientationScanner(
        private val sapManager: SapManager?
) : TextOrientationScanner {

    override fun recognizeBitmap(bitmap: Bitmap, requestedConfidence: Float): TextOrientation {
        sapManager?.checkLicenseStatus(SdkFeature.OCR)
        return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED
    }

    override fun recognizeJPEG(jpeg: ByteArray, width: Int, height: Int, requestedConfidence: Float): TextOrientation {
        sapManager?.checkLicenseStatus(SdkFeature.OCR)
        return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED
    }
}
