/*
 * Wraps page cleanup in cold flows: nothing is removed until a flow is collected, then the pages
 * go to the injected cleaner and one Unit is emitted after it returns.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.cleanup.Cleaner
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

open class RemovePageUseCase @Inject constructor(
    private val cleaner: Cleaner,
) {

    fun removePage(page: Page): Flow<Unit> {
        return flow {
            cleaner.cleanUpPagesData(listOf(page))
            emit(Unit)
        }.take(1)
    }

    fun removePages(pages: List<Page>): Flow<Unit> {
        return flow {
            // The list is passed on unchecked, so an empty list still reaches the cleaner and
            // still yields one Unit.
            cleaner.cleanUpPagesData(pages)
            emit(Unit)
        }.take(1)
    }

}
