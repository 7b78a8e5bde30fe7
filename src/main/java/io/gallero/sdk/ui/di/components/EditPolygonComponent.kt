/*
 * Declares the graph for CroppingActivity, built over SDKUIComponent from the view model factory,
 * polygon editing and dispatcher modules, with no PermissionsModule.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.EditPolygonModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.edit.CroppingActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [ViewModelFactoryModule::class, EditPolygonModule::class, DispatchersModule::class]
)
interface EditPolygonComponent {
    fun inject(croppingActivity: CroppingActivity)
}
