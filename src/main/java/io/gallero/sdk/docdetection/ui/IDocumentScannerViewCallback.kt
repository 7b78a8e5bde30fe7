/*
 * Extends ICameraViewCallback with onPictureTaken, which DocumentScannerView calls with each
 * picture's bytes and capture info.
 */
package io.gallero.sdk.docdetection.ui

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.ICameraViewCallback

/** Told when the document scanner's camera opened and when it took a picture. */
interface IDocumentScannerViewCallback : ICameraViewCallback {
    override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)
}
