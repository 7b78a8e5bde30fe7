/*
 * Wraps the HealthInsuranceCardScanner it is given in a new HealthInsuranceCardCameraViewModel on
 * every request, exposed only as ViewModel.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel

/** Provides the health insurance card camera view model over the engine of the SDK component. */
@Module
class HealthInsuranceCardCameraModule {

    /**
     * Callers that need the concrete view model type must cast.
     */
    @Provides
    fun provideHealthInsuranceCardCameraViewModel(healthInsuranceCardScanner: HealthInsuranceCardScanner): ViewModel = HealthInsuranceCardCameraViewModel(healthInsuranceCardScanner)
}
