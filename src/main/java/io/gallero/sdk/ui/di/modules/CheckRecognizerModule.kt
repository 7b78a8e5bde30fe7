/*
 * Wires the cheque camera view model, taking from the multibound set of result repositories the
 * one whose accepted type is CheckRecognizerResult. The repositoryFor helper, also used by
 * GenericDocumentModule, returns the first repository whose getAcceptedType() equals the class
 * exactly, throws NoSuchElementException if none does, and casts unchecked, so a wrong element
 * type would fail only later, at use.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.check.CheckCameraViewModel

/** Provides the cheque camera view model, with the result repository that stores cheques. */
@Module
class CheckRecognizerModule {

    /**
     * Builds a new CheckCameraViewModel on every call; if two repositories accept the same type,
     * the first in the set's iteration order wins.
     */
    @Provides
    fun provideCheckCameraViewModel(
        checkRecognizer: CheckRecognizer,
        imageProcessor: ImageProcessor,
        contourDetector: ContourDetector,
        resultRepositories: Set<@JvmSuppressWildcards ResultRepository<Any>>
    ): ViewModel = CheckCameraViewModel(
        checkRecognizer, imageProcessor, contourDetector, resultRepositories.repositoryFor(CheckRecognizerResult::class.java)
    )
}

/** The repository of the set that stores results of the given type. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Set<ResultRepository<Any>>.repositoryFor(type: Class<T>): ResultRepository<T> =
    first { it.getAcceptedType() == type } as ResultRepository<T>
