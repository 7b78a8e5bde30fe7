/*
 * A sealed event hierarchy whose only case signals that scanning finished and carries the wrapped
 * recognized documents.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

internal sealed class GenericDocumentNavigationEvent : Event {
    data class DocumentScanningFinished(
        val resultDocumentIds: List<ResultWrapper<GenericDocument>>
    ) : GenericDocumentNavigationEvent()
}
