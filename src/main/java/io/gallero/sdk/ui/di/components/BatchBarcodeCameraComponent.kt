/*
 * Dagger component for the batch barcode screen, injecting BatchBarcodeScannerActivity.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity

/**
 * Uses the same modules as the single barcode component plus BatchBarcodeModule, all resting on
 * SDKUIComponent for shared SDK objects.
 */
@Component(
    dependencies = [SDKUIComponent::class],
    modules = [BarcodeModule::class, BatchBarcodeModule::class, ViewModelFactoryModule::class, PermissionsModule::class, DispatchersModule::class]
)
interface BatchBarcodeCameraComponent {
    fun inject(batchBarcodeScannerActivity: BatchBarcodeScannerActivity)
}
