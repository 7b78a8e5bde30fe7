/*
 * Dagger component that injects CheckRecognizerActivity from SDKUIComponent and its modules.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.CheckRecognizerModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.check.CheckRecognizerActivity

/**
 * Unlike the barcode components, it lists no DispatchersModule.
 */
@Component(
    dependencies = [SDKUIComponent::class],
    modules = [CheckRecognizerModule::class, ViewModelFactoryModule::class, PermissionsModule::class]
)
interface CheckRecognizerComponent {
    fun inject(activity: CheckRecognizerActivity)
}
