/*
 * Declares the graph implemented by DaggerMultipleObjectsDetectorComponent. It injects a fragment
 * rather than an activity, needs SDKUIComponent set and defaults its three modules.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.MultipleObjectsDetectorModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorFragment

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [ViewModelFactoryModule::class, MultipleObjectsDetectorModule::class, PermissionsModule::class]
)
interface MultipleObjectsDetectorComponent {
    fun inject(multipleObjectsDetectorFragment: MultipleObjectsDetectorFragment)
}
