/*
 * Declares the graph implemented by DaggerMedicalCertificateRecognizerComponent, which requires an
 * SDKUIComponent and default-constructs the three listed modules when none are supplied.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.modules.MedicalCertificateRecognizerModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity

@Component(
    dependencies = [SDKUIComponent::class],
    modules = [MedicalCertificateRecognizerModule::class, ViewModelFactoryModule::class, PermissionsModule::class]
)
interface MedicalCertificateRecognizerComponent {
    fun inject(activity: MedicalCertificateRecognizerActivity)
}
