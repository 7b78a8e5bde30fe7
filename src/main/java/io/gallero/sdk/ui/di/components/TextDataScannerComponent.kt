package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [TextDataScannerCameraViewModule::class, ViewModelFactoryModule::class, PermissionsModule::class]
)
interface TextDataScannerComponent {
    fun inject(activity: TextDataScannerActivity)
}
