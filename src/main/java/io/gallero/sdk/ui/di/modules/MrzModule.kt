/*
 * Holds one MrzScanningSession given at construction and serves it, along with an MRZ camera view
 * model.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzScanningSession

/** Provides the MRZ screen's scanning session and its camera view model. */
@Module
class MrzModule(private val mrzScanningSession: MrzScanningSession) {

    /**
     * Returns the constructor's object on every call, never a new session.
     */
    @Provides
    fun provideMrzScanningSession(): MrzScanningSession = mrzScanningSession

    /**
     * Its session arrives as a parameter resolved by the graph, not from the field directly.
     */
    @Provides
    fun provideMrzCameraViewModel(mrzScanner: MRZScanner, mrzScanningSession: MrzScanningSession): ViewModel =
        MrzCameraViewModel(mrzScanner, mrzScanningSession)
}
