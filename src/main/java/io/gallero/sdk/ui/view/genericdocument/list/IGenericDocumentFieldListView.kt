/*
 * Sets the contract between the field list view and its view model. The view receives its view
 * model through attachViewModel, observes the three flows, and reports clear, submit and details
 * sheet changes through the four calls.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.GenericDocument
import kotlinx.coroutines.flow.Flow

interface IGenericDocumentFieldListView {
    fun attachViewModel(viewModel: ViewModel)

    /** The documents scanned so far, their average confidence, and the state of the details sheet. */
    interface ViewModel {
        val documents: Flow<List<GenericDocument>>
        val averageConfidence: Flow<Double>
        val detailsOpened: Flow<Boolean>

        fun clearClick()
        fun submitButtonClick()
        fun detailsOpened()
        fun detailsClosed()
    }
}
