/*
 * Builds the medical certificate camera view model from the recognizer and from one repository
 * that repositoryFor returns out of the injected set of result repositories.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel

/** Provides the medical certificate camera view model, with the repository that stores its results. */
@Module
class MedicalCertificateRecognizerModule {

    @Provides
    fun provideMedicalCertificateCameraViewModel(
        mcScanner: MedicalCertificateRecognizer,
        resultRepositories: Set<@JvmSuppressWildcards ResultRepository<Any>>
    ): ViewModel = MedicalCertificateCameraViewModel(
        mcScanner, resultRepositories.repositoryFor(MedicalCertificateRecognizerResult::class.java)
    )
}
