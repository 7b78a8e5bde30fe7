/*
 * Row kinds of the field list; because the class is sealed, a when over rows needs no else branch.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.Field

/** One row of the field list: a section header or a field. */
sealed class GenericDocumentListViewModel

data class SectionViewModel(val title: String) : GenericDocumentListViewModel()

data class FieldViewModel(val field: Field) : GenericDocumentListViewModel()
