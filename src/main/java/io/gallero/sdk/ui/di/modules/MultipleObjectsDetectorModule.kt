/*
 * Builds a BusinessCardsScannerViewModel from the MultipleObjectsDetector and the
 * DetectSaveMultipleObjectsUseCase, and returns it typed as ViewModel.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel

/** Provides the multiple-objects detector's view model. */
@Module
class MultipleObjectsDetectorModule {

    /**
     * Both dependencies come from the graph; each call constructs a new view model.
     */
    @Provides
    fun provideBusinessCardsScannerViewModel(
        multipleObjectsDetector: MultipleObjectsDetector,
        detectSaveMultipleObjectsUseCase: DetectSaveMultipleObjectsUseCase
    ): ViewModel = BusinessCardsScannerViewModel(multipleObjectsDetector, detectSaveMultipleObjectsUseCase)
}
