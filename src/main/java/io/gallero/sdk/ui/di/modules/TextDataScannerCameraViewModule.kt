/*
 * Supplies a text data scanner camera view model built over the injected GenericTextRecognizer.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel

/** Provides the text data scanner camera view model over the engine of the SDK component. */
@Module
class TextDataScannerCameraViewModule {

    /**
     * Constructs a new view model on each call, exposed as the ViewModel supertype.
     */
    @Provides
    fun provideTextDataScannerViewModel(genericTextRecognizer: GenericTextRecognizer): ViewModel = TextDataScannerCameraViewModel(genericTextRecognizer)
}
