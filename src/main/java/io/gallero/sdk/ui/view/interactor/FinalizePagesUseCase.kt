/*
 * Finalises a finished scan's draft pages through the storage processor and emits the resulting
 * page list once, as a flow.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.DraftPageStorageProcessor
import io.gallero.sdk.persistence.Page
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/** Turns the draft pages of a finished scan into stored pages. */
class FinalizePagesUseCase @Inject constructor(
    private val draftPageStorageProcessor: DraftPageStorageProcessor
) {
    fun finalizePages(pages: List<Page>): Flow<List<Page>> {
        return flow {
            // Nothing runs until the flow is collected, since the call sits inside the flow
            // builder.
            emit(draftPageStorageProcessor.finalizePages(pages))
        }.take(1)
    }
}
