/*
 * Filters a draft page with the chosen image filter and emits the result once, as a flow.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.docprocessing.DraftPageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.ImageFilterType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/** Applies the screen's image filter to a freshly snapped draft page. */
class FilterDraftDocumentPageUseCase @Inject constructor(
    private val draftPageProcessor: DraftPageProcessor
) {
    fun filterDraftPage(page: Page, filter: ImageFilterType): Flow<Page> {
        return flow {
            // With ImageFilterType.NONE the page is emitted unchanged and the processor is not
            // called.
            emit(if (filter == ImageFilterType.NONE) page else draftPageProcessor.applyFilter(page, filter))
        }.take(1)
    }
}
