/*
 * Defines the single graph that holds GalleroSdkModule's engines and SdkStorageModule's page
 * storages. Its @Singleton scope caches each scoped provider once per component instance. The
 * builder must receive Application, Context, SharedPreferences and AssetManager as bound
 * instances, and both modules as well, because neither has a no-argument constructor. The
 * accessors listed here are the only objects that code outside the graph can read from it.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.BindsInstance;
import dagger.Component;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.check.CheckRecognizer;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.DraftPageProcessor;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.DraftPageFileStorage;
import io.gallero.sdk.persistence.DraftPageStorageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageSettings;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.process.BlurEstimator;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.tiff.TIFFWriter;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import javax.inject.Singleton;

/**
 * The SDK's object graph; the screens' components and {@link io.gallero.sdk.GalleroSDK} take their
 * objects from it.
 */
@Singleton
@Component(modules = {GalleroSdkModule.class, SdkStorageModule.class})
public interface SdkComponent {

    // Gives back the Application bound on the builder, not the one held inside either module.
    Application provideApplication();

    Context provideContext();

    SapManager sapManager();

    // Each call builds a new BlobManager together with its factory and strategy, because none of
    // them is scoped.
    BlobManager blobManger();

    BlobFactory blobFactory();

    Cleaner cleaner();

    // Unscoped: each call creates a new ContourDetector with the detector type the initializer
    // currently holds.
    ContourDetector contourDetector();

    // Scoped, so every call returns the same instance for the life of this component.
    PageProcessor pageProcessor();

    DraftPageProcessor draftPageProcessor();

    ImageProcessor imageProcessor();

    BlurEstimator blurEstimator();

    TIFFWriter tiffWriter();

    PdfPagesExtractor pdfPagesExtractor();

    // Built unscoped around a new TextRecognition on each call.
    OpticalCharacterRecognizer ocrRecognizer();

    GalleroBarcodeDetector barcodeDetector();

    MRZScanner mrzScanner();

    CheckRecognizer checkRecognizer();

    GenericDocumentRecognizer genericDocumentRecognizer();

    GenericTextRecognizer genericTextRecognizer();

    HealthInsuranceCardScanner hicScanner();

    LicensePlateScanner licensePlateScanner();

    MedicalCertificateRecognizer mcRecognizer();

    MultipleObjectsDetector multipleObjectsDetector();

    BarcodeFileStorage provideBarcodeFileStorage();

    CameraUiSettings provideCameraUiSettings();

    DraftPageFileStorage provideDraftPageFileStorage();

    DraftPageStorageProcessor provideDraftPageStorageProcessor();

    // Scoped in SdkStorageModule, so this is the same instance that the page storages and this
    // component's ImageFileIOProcessor use.
    FileIOProcessor provideFileIOProcessor();

    ImageFileIOProcessor provideImageFileIOProcessor();

    PageFileStorage providePageFileStorage();

    PageStorage providePageStorage();

    PageStorageProcessor providePageStorageProcessor();

    PageStorageSettings providePageStorageSettings();

    // Collects every @IntoSet repository provider. The Object type argument matches the Any that
    // the Kotlin providers use under @JvmSuppressWildcards.
    Set<ResultRepository<Object>> resultRepositories();

    // Dagger's generated build() throws IllegalStateException if any of the four instances or
    // either module has not been set.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        @BindsInstance
        Builder context(Context context);

        /**
         * The one preferences instance that the document, blob and draft stores share, apart from
         * MRZScanner, which opens the default preferences itself.
         */
        @BindsInstance
        Builder sharedPreferences(SharedPreferences sharedPreferences);

        @BindsInstance
        Builder assetManager(AssetManager assetManager);

        Builder galleroSdkModule(GalleroSdkModule module);

        Builder sdkStorageModule(SdkStorageModule module);

        SdkComponent build();
    }
}
