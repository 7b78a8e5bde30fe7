/*
 * Supplies a licence plate camera view model, typed as a plain ViewModel, built over whichever
 * LicensePlateScanner the graph injects.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel

/** Provides the licence plate scanner camera view model over the engine of the SDK component. */
@Module
class LicensePlateScannerCameraViewModule {

    /**
     * Each call constructs a new view model over the given scanner.
     */
    @Provides
    fun provideLicensePlateViewModel(licensePlateScanner: LicensePlateScanner): ViewModel = LicensePlateScannerCameraViewModel(licensePlateScanner)
}
