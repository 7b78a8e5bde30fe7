/*
 * Declares the graph that injects GenericDocumentRecognizerActivity, taking SDKUIComponent as its
 * required parent and combining the generic document, view model factory and permissions modules.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.GenericDocumentModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [GenericDocumentModule::class, ViewModelFactoryModule::class, PermissionsModule::class]
)
interface GenericDocumentComponent {
    fun inject(activity: GenericDocumentRecognizerActivity)
}
