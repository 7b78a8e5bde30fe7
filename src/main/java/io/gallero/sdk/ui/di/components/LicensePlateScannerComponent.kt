/*
 * Declares the graph that injects LicensePlateScannerActivity, depending on SDKUIComponent and
 * combining its camera view module with the view model factory and permissions modules.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [LicensePlateScannerCameraViewModule::class, ViewModelFactoryModule::class, PermissionsModule::class]
)
interface LicensePlateScannerComponent {
    fun inject(activity: LicensePlateScannerActivity)
}
