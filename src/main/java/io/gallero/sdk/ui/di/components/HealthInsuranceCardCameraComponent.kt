/*
 * Declares the graph that injects HealthInsuranceCardScannerActivity, built over the required
 * SDKUIComponent parent from the card camera, view model factory and permissions modules.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [HealthInsuranceCardCameraModule::class, ViewModelFactoryModule::class, PermissionsModule::class]
)
interface HealthInsuranceCardCameraComponent {
    fun inject(activity: HealthInsuranceCardScannerActivity)
}
