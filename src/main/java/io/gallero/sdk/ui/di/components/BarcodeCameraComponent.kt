/*
 * Dagger component for the barcode scanner screen. It draws shared SDK objects from SDKUIComponent
 * and screen objects from the listed modules, and injects them into BarcodeScannerActivity.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [BarcodeModule::class, ViewModelFactoryModule::class, PermissionsModule::class, DispatchersModule::class]
)
interface BarcodeCameraComponent {
    fun inject(barcodeScannerActivity: BarcodeScannerActivity)
}
