/*
 * Holds one GalleroSDK built for the given Application, together with the helper objects made from
 * it: a cleaner, a blob manager and factory, an image processor and a contour detector.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import android.app.Application
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.process.ImageProcessor

open class SBNWGalleroSDKWrapper(
    val application: Application
) {
    /**
     * All helpers are created eagerly from this one GalleroSDK instance when the wrapper is
     * constructed.
     */
    @JvmField
    val galleroSDK = GalleroSDK(application)
    /**
     * Initializers run top to bottom, so each factory call here reads the galleroSDK set just
     * above.
     */
    val sdkCleaner: Cleaner = galleroSDK.createCleaner()
    val blobManager: BlobManager = galleroSDK.createBlobManager()
    val blobFactory: BlobFactory = galleroSDK.createBlobFactory()
    val imageProcessor: ImageProcessor = galleroSDK.imageProcessor()
    val contourDetector: ContourDetector = galleroSDK.createContourDetector()
}
