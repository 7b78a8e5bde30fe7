/*
 * Copies the entry under params.key, cast to PageStorageProcessor.Configuration.Size, into the
 * view model's document image size limit on each invocation.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ApplyDocumentImageSizeLimit(
    private val model: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // The receiver argument goes unused, and an entry of any other type, or null, makes this
        // cast throw.
        model.documentImageSizeLimit = helper.configuration[params.key] as PageStorageProcessor.Configuration.Size
    }
}
