/*
 * Supplies a PermissionViewModel over the camera permission use case, typed as ViewModel.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase

/** Provides the screens' camera-permission view model. */
@Module
class PermissionsModule {

    /**
     * Builds a new PermissionViewModel on each call from the injected use case.
     */
    @Provides
    fun provideBarcodeCameraViewModel(checkCameraPermissionUseCase: CheckCameraPermissionUseCase): ViewModel =
        PermissionViewModel(checkCameraPermissionUseCase)
}
