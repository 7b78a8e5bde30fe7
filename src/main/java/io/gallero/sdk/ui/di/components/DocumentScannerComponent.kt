/*
 * Declares the graph for DocumentScannerActivity; Dagger generates its implementation, which takes
 * SDKUIComponent as a required parent and draws on the four listed modules.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.DocumentScannerModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [ViewModelFactoryModule::class, DocumentScannerModule::class, PermissionsModule::class, DispatchersModule::class]
)
interface DocumentScannerComponent {
    /**
     * The only entry into the graph; nothing else is exposed.
     */
    fun inject(documentScannerActivity: DocumentScannerActivity)
}
