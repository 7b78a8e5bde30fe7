/*
 * Applies the document image size limit to the scanner view model when invoked. The limit is a
 * PageStorageProcessor.Configuration.Size stored under params.key in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Sets a document image size limit.
 */
internal class DocumentImageSizeLimitApplier(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Any other stored type fails the cast with ClassCastException before the model is
        // touched, which leaves the previous limit in place.
        model.documentImageSizeLimit = helper.configuration[params.key] as PageStorageProcessor.Configuration.Size

    }
}
