/*
 * Dagger module for the generic document screens. The field list view model depends on a ViewModel
 * binding, which it casts to GenericDocumentCameraViewModel, and on the repository that
 * repositoryFor picks for GenericDocument.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel

/**
 * Provides the generic document camera view model and the field list view model, which reads the
 * documents of that camera view model.
 */
@Module
class GenericDocumentModule {

    @Provides
    fun provideGenericDocumentCameraViewModel(genericDocumentRecognizer: GenericDocumentRecognizer): ViewModel =
        GenericDocumentCameraViewModel(genericDocumentRecognizer)

    /**
     * The cast throws ClassCastException if the supplied ViewModel is of any other class, and
     * repositoryFor throws NoSuchElementException if no repository accepts exactly
     * GenericDocument.
     */
    @Provides
    fun provideGenericDocumentFieldListViewModel(
        cameraViewModel: ViewModel,
        resultRepositories: Set<@JvmSuppressWildcards ResultRepository<Any>>
    ): ViewModel = GenericDocumentFieldListViewModel(
        cameraViewModel as GenericDocumentCameraViewModel,
        resultRepositories.repositoryFor(GenericDocument::class.java)
    )
}
