/*
 * Lists the objects that screen components may read from this parent. Each screen's component
 * depends on it and calls these methods when wiring its providers, while this component itself
 * depends on SdkComponent.
 */
package io.gallero.sdk.ui.di.components

import android.app.Application
import android.content.Context
import dagger.Component
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.di.SdkComponent
import io.gallero.sdk.docprocessing.DraftPageProcessor
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.DraftPageFileStorage
import io.gallero.sdk.persistence.DraftPageStorageProcessor
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageStorage
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.ResultRepository

/** The SDK's objects that the ready-to-use screens' components depend on (over [SdkComponent]). */
@Component(dependencies = [SdkComponent::class])
interface SDKUIComponent {
    fun draftPageFileStorage(): DraftPageFileStorage
    fun provideApplication(): Application
    /**
     * Read by CheckCameraPermissionUseCase in the medical certificate and multiple objects graphs,
     * on each get() of their context provider.
     */
    fun provideContext(): Context
    fun provideCleaner(): Cleaner
    fun imageFileIOProcessor(): ImageFileIOProcessor
    fun fileIOProcessor(): FileIOProcessor
    fun imageProcessor(): ImageProcessor
    /**
     * Used together with multipleObjectsDetector and pageProcessor by the multiple objects graph's
     * save use case.
     */
    fun pageFileStorage(): PageFileStorage
    fun blobManager(): BlobManager
    fun contourDetector(): ContourDetector
    fun mrzScanner(): MRZScanner
    fun sapManager(): SapManager
    fun resultRepositories(): Set<@JvmSuppressWildcards ResultRepository<Any>>
    /**
     * Injected directly into screens without a provider; a null here makes injection throw
     * NullPointerException.
     */
    fun cameraUiSettings(): CameraUiSettings
    fun barcodeFileStorage(): BarcodeFileStorage
    /**
     * Reached twice by the multiple objects graph, once directly and once through its save use
     * case.
     */
    fun multipleObjectsDetector(): MultipleObjectsDetector
    fun draftPageProcessor(): DraftPageProcessor
    fun pageProcessor(): PageProcessor
    fun pageStorage(): PageStorage
    fun pageStorageSettings(): PageStorageSettings
    fun pageStorageProcessor(): PageStorageProcessor
    fun genericDocumentRecognizer(): GenericDocumentRecognizer
    fun ehicScanner(): HealthInsuranceCardScanner
    fun checkRecognizer(): CheckRecognizer
    fun draftPageStorageProcessor(): DraftPageStorageProcessor
    /**
     * Fetched lazily for the medical certificate view model, which is built once per component.
     */
    fun mcScanner(): MedicalCertificateRecognizer
    fun barcodeDetector(): GalleroBarcodeDetector
    fun licensePlateScanner(): LicensePlateScanner
    fun genericTextRecognizer(): GenericTextRecognizer
}
