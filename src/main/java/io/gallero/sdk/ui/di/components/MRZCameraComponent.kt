/*
 * Declares the graph that injects MRZScannerActivity from the MRZ, view model factory and
 * permissions modules over a required SDKUIComponent.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.MrzModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [MrzModule::class, ViewModelFactoryModule::class, PermissionsModule::class]
)
interface MRZCameraComponent {
    fun inject(mrzScannerActivity: MRZScannerActivity)
}
