/*
 * Dagger bindings that build the SDK's engines, processors, composers and result repositories out
 * of the instances bound on SdkComponent's builder and the page storages from SdkStorageModule.
 * Most engines take the one SapManager, which comes from a process-wide holder. Document
 * processing runs in a chain: DocumentProcessor uses a ComposerFactory, which wraps the Simple and
 * Jpeg composers, and these in turn use DocumentStoreStrategy, PageFileStorage and
 * FileIOProcessor. Each result type has a singleton storage placed in a multibound set, and each
 * repository picks its storage out of that set by accepted type. Providers without a scope build a
 * new object on every injection.
 */
package io.gallero.sdk.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.SapManager
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.check.result.CheckRecognizerResultLruStorage
import io.gallero.sdk.check.result.CheckRecognizerResultRepository
import io.gallero.sdk.connectivity.BlobsStorage
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.docprocessing.DocumentProcessor
import io.gallero.sdk.docprocessing.DraftPageProcessor
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.docprocessing.ProcessorMonitor
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory
import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.JpegComposer
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor
import io.gallero.sdk.entity.Document
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.genericdocument.StubGenericDocumentRecognizer
import io.gallero.sdk.genericdocument.result.GenericDocumentResultLruStorage
import io.gallero.sdk.genericdocument.result.GenericDocumentResultRepository
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.ocr.GalleroOpticalCharacterRecognizer
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.intelligence.TextRecognizerFactory
import io.gallero.sdk.ocr.process.TextRecognition
import io.gallero.sdk.ocr.process.compose.OcrComposer
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.DraftPageStorageProcessor
import io.gallero.sdk.persistence.DraftPageFileStorage
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.BlurEstimator
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.process.compose.P2ComposerFactory
import io.gallero.sdk.textorientation.DefaultTextOrientationScanner
import io.gallero.sdk.textorientation.TextOrientationScanner
import io.gallero.sdk.tiff.TIFFWriter
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.LruResultStorage
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.StorageResultRepository
import io.gallero.sdk.security.SapSingleton
import javax.inject.Singleton

/**
 * The SDK's engines, processors and storages.
 */
@Module
class GalleroSdkModule(private val application: Application) {

    @Provides
    @Singleton
    fun providesSapManager(application: Application): SapManager {
        if (SapSingleton.sapManager == null) {
            SapSingleton.initializeSapManager(application)
        }
        return SapSingleton.getInstance()
    }

    /**
     * Has no scope, so every injection point gets its own detector that wraps the shared
     * SapManager.
     */
    @Provides
    fun galleroBarcodeDetector(sapManager: SapManager) = GalleroBarcodeDetector(sapManager)

    @Provides
    fun galleroBarcodeDocumentParser(sapManager: SapManager) = BarcodeDocumentParser(sapManager)

    /**
     * Binds the interface to GalleroOpticalCharacterRecognizer, so consumers such as
     * BusinessCardsImageProcessor get it through OpticalCharacterRecognizer.
     */
    @Provides
    fun ocrRecogniser(context: Context, sapManager: SapManager, textRecognition: TextRecognition, blobManager: BlobManager): OpticalCharacterRecognizer =
        GalleroOpticalCharacterRecognizer(context, textRecognition, blobManager)

    @Provides
    fun pdfRenderer(
        context: Context, fileIOProcessor: FileIOProcessor, documentDraftExtractor: DocumentDraftExtractor,
        documentProcessor: DocumentProcessor, documentStoreStrategy: DocumentStoreStrategy, simpleComposer: SimpleComposer,
        cleaner: Cleaner, sapManager: SapManager
    ) = PDFRenderer(context, fileIOProcessor, documentDraftExtractor, documentProcessor, documentStoreStrategy, simpleComposer, cleaner, sapManager)

    /**
     * Holds both composers. providesComposerFactory hands this object out wherever a
     * ComposerFactory is needed.
     */
    @Provides
    fun provideBaseComposerFactory(simpleComposer: SimpleComposer, jpegComposer: JpegComposer) = BaseComposerFactory(simpleComposer, jpegComposer)

    /**
     * Has no scope, so GalleroSDKInitializer.useCameraXRtuUi is read again on every injection, and
     * a change made after the component is built reaches later consumers.
     */
    @Provides
    fun provideCameraUiSettings() = CameraUiSettings(GalleroSDKInitializer.useCameraXRtuUi)

    @Provides
    @Singleton
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun provideCheckRecognizerResultStorage(): ResultStorage<Any> = CheckRecognizerResultLruStorage() as ResultStorage<Any>

    @Provides
    @Singleton
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun provideGenericDocumentResultStorage(): ResultStorage<Any> = GenericDocumentResultLruStorage() as ResultStorage<Any>

    @Provides
    @Singleton
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun provideMedicalCertificateRecognizerResultStorage(): ResultStorage<Any> =
        LruResultStorage(MedicalCertificateRecognizerResult::class.java) as ResultStorage<Any>

    @Provides
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun provideCheckRecognizerResultRepository(resultStorageSet: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> =
        CheckRecognizerResultRepository(storageOf(resultStorageSet, CheckRecognizerResult::class.java)) as ResultRepository<Any>

    @Provides
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun provideGenericDocumentResultRepository(resultStorageSet: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> =
        GenericDocumentResultRepository(storageOf(resultStorageSet, GenericDocument::class.java)) as ResultRepository<Any>

    @Provides
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun provideMedicalCertificateRecognizerResultRepository(resultStorages: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> =
        StorageResultRepository(storageOf(resultStorages, MedicalCertificateRecognizerResult::class.java)) as ResultRepository<Any>

    /**
     * Matches by exact Class equality on getAcceptedType(), so a storage declared for a supertype
     * or subtype does not match. If two storages accept the same type, the first one in set
     * iteration order is used. If none matches, first throws NoSuchElementException while the
     * graph is being resolved.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> storageOf(storages: Set<ResultStorage<Any>>, type: Class<T>): ResultStorage<T> =
        storages.first { it.getAcceptedType() == type } as ResultStorage<T>

    /**
     * Takes the same three store and storage processors that the page and draft pipelines use, so
     * it works on the same directories and preferences.
     */
    @Provides
    fun provideCleaner(
        documentStoreStrategy: DocumentStoreStrategy, pageStorageProcessor: PageStorageProcessor,
        draftPageStorageProcessor: DraftPageStorageProcessor
    ) = Cleaner(documentStoreStrategy, pageStorageProcessor, draftPageStorageProcessor)

    @Provides
    fun provideCombinedDocumentDraftExtractor(documentStoreStrategy: DocumentStoreStrategy, sharedPreferences: SharedPreferences) =
        CombinedDocumentDraftExtractor(documentStoreStrategy, sharedPreferences)

    @Provides
    fun provideComposerCache(context: Context) = ComposerCache(context)

    /**
     * Has no scope: each dependent gets its own DocumentStoreStrategy, and all of them read and
     * write the one SharedPreferences bound on the builder.
     */
    @Provides
    fun provideDocumentStoreStrategy(context: Context, sharedPreferences: SharedPreferences) =
        DocumentStoreStrategy(context, sharedPreferences)

    @Provides
    fun provideGenericDocumentRecognizer(sapManager: SapManager, blobManager: BlobManager): GenericDocumentRecognizer =
        StubGenericDocumentRecognizer()

    @Provides
    fun provideGenericTextScanner(sapManager: SapManager, blobManager: BlobManager) = GenericTextRecognizer(sapManager, blobManager)

    @Provides
    fun provideJpegComposer(strategy: DocumentStoreStrategy, storage: PageFileStorage) = JpegComposer(strategy, storage)

    @Provides
    fun provideLicensePlateScanner(sapManager: SapManager, blobManager: BlobManager) = LicensePlateScanner(sapManager, blobManager)

    @Provides
    fun provideMultipleDocumentsDraftExtractor(preferences: SharedPreferences) = MultipleDocumentsDraftExtractor(preferences)

    /**
     * Gets the shared OcrSettings singleton, the same instance that TextRecognizerFactory
     * receives.
     */
    @Provides
    fun provideOcrComposer(blobManager: BlobManager, renderer: OcrPdfRenderer, composer: SimpleComposer, sapManager: SapManager, settings: OcrSettings) =
        OcrComposer(blobManager, renderer, composer, sapManager, settings)

    @Provides
    fun provideOcrPdfRenderer(
        documentStrategy: DocumentStoreStrategy, blobStrategy: BlobStoreStrategy, storage: PageFileStorage,
        binarizer: OcrPdfRenderer.BitmapBinarizer, processor: FileIOProcessor, cache: ComposerCache
    ) = OcrPdfRenderer(documentStrategy, blobStrategy, storage, binarizer, processor, cache)

    /**
     * Scoped, so OcrComposer and TextRecognizerFactory read the same settings object within one
     * component.
     */
    @Provides
    @Singleton
    fun provideOcrSettings() = OcrSettings()

    @Provides
    fun providePdfImporter(storage: PageFileStorage, processor: FileIOProcessor) = PdfPagesExtractor(storage, processor)

    @Provides
    fun provideSimpleComposer(strategy: DocumentStoreStrategy, storage: PageFileStorage, cache: ComposerCache, processor: FileIOProcessor) =
        SimpleComposer(strategy, storage, cache, processor)

    @Provides
    fun provideTextRecognizerFactory(
        sapManager: SapManager, ocrPdfRenderer: OcrPdfRenderer, documentStoreStrategy: DocumentStoreStrategy,
        composer: SimpleComposer, blobStoreStrategy: BlobStoreStrategy, pageFileStorage: PageFileStorage,
        fileIOProcessor: FileIOProcessor, ocrSettings: OcrSettings, bitmapBinarizer: OcrPdfRenderer.BitmapBinarizer
    ) = TextRecognizerFactory(
        sapManager, ocrPdfRenderer, documentStoreStrategy, composer, blobStoreStrategy, pageFileStorage,
        fileIOProcessor, ocrSettings, bitmapBinarizer
    )

    @Provides
    fun providesBarcodeFileStorage(application: Application) = BarcodeFileStorage(application)

    /**
     * Gives the ImageProcessorBitmapBinarizer instance back unchanged as the
     * OcrPdfRenderer.BitmapBinarizer interface, which OcrPdfRenderer and TextRecognizerFactory
     * take.
     */
    @Provides
    fun providesBitmapBinarizer(imageProcessorBinarizer: ImageProcessorBitmapBinarizer): OcrPdfRenderer.BitmapBinarizer =
        imageProcessorBinarizer

    @Provides
    fun providesBlobFactory(blobStoreStrategy: BlobStoreStrategy, blobsStorage: BlobsStorage, assetManager: AssetManager) =
        BlobFactory(blobStoreStrategy, blobsStorage, assetManager)

    /**
     * BlobManager depends on BlobFactory, which depends on BlobStoreStrategy and BlobsStorage.
     * Since none of them is scoped, each BlobManager injection builds that whole chain again.
     */
    @Provides
    fun providesBlobManager(blobStoreStrategy: BlobStoreStrategy, assetManager: AssetManager, blobFactory: BlobFactory) =
        BlobManager(blobStoreStrategy, assetManager, blobFactory)

    @Provides
    fun providesBlobStoreStrategy(application: Application, sharedPreferences: SharedPreferences) =
        BlobStoreStrategy(application, sharedPreferences)

    @Provides
    fun providesBlobsStorage(sharedPreferences: SharedPreferences) = BlobsStorage(sharedPreferences)

    @Provides
    fun providesBlurEstimator(sapManager: SapManager) = BlurEstimator(sapManager)

    @Provides
    fun providesBusinessCardsProcessor(
        opticalCharacterRecognizer: OpticalCharacterRecognizer, pageFileStorage: PageFileStorage,
        pageProcessor: PageProcessor, textOrientationScanner: TextOrientationScanner
    ) = BusinessCardsImageProcessor(opticalCharacterRecognizer, pageFileStorage, pageProcessor, textOrientationScanner)

    @Provides
    fun providesCheckRecognizer(sapManager: SapManager, imageProcessor: ImageProcessor) = CheckRecognizer(sapManager, imageProcessor)

    /**
     * Lazy means BaseComposerFactory and its two composers are built only when get() is called.
     * The result is not cached across injections, because this provider has no scope.
     */
    @Provides
    fun providesComposerFactory(
        sapManager: SapManager, baseComposerFactory: Lazy<BaseComposerFactory>, p2ComposerFactory: Lazy<P2ComposerFactory>
    ): ComposerFactory = baseComposerFactory.get()

    /**
     * Has no scope, so GalleroSDKInitializer.contourDetectorType is read, and a new detector
     * created, on every injection.
     */
    @Provides
    fun providesContourDetector() = ContourDetector(GalleroSDKInitializer.contourDetectorType)

    @Provides
    fun providesDocumentDraftExtractor(
        combinedExtractor: CombinedDocumentDraftExtractor, multipleDocumentsExtractor: MultipleDocumentsDraftExtractor
    ) = DocumentDraftExtractor(combinedExtractor, multipleDocumentsExtractor)

    @Provides
    fun providesDocumentProcessor(
        sapManager: SapManager, documentStoreStrategy: DocumentStoreStrategy, composerFactory: ComposerFactory,
        documentProcessorMonitor: ProcessorMonitor<Document>
    ) = DocumentProcessor(sapManager, documentStoreStrategy, composerFactory, documentProcessorMonitor)

    /**
     * Each DocumentProcessor gets a fresh monitor, so what one monitor tracks is never shared with
     * another processor instance.
     */
    @Provides
    fun providesDocumentProcessorMonitor(documentStoreStrategy: DocumentStoreStrategy) = ProcessorMonitor<Document>()

    /**
     * Scoped, so the draft page pipeline keeps one processor per component, along with the
     * ContourDetector and ImageProcessor it was given when it was first created.
     */
    @Provides
    @Singleton
    fun providesDraftPageProcessor(draftPageFileStorage: DraftPageFileStorage, contourDetector: ContourDetector, imageProcessor: ImageProcessor) =
        DraftPageProcessor(draftPageFileStorage, contourDetector, imageProcessor)

    @Provides
    fun providesDraftPageStorageProcessor(
        contourDetector: ContourDetector, draftPageStorage: io.gallero.sdk.persistence.DraftPageStorage,
        pageStorage: io.gallero.sdk.persistence.PageStorage, storageSettings: io.gallero.sdk.persistence.PageStorageSettings,
        imageProcessor: ImageProcessor, imageFileIOProcessor: io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
    ) = DraftPageStorageProcessor(contourDetector, draftPageStorage, pageStorage, storageSettings, imageProcessor, imageFileIOProcessor)

    @Provides
    fun providesHICScanner(sapManager: SapManager, blobManager: BlobManager) = HealthInsuranceCardScanner(sapManager)

    /**
     * One ImageProcessor per component, shared by the page and draft processors, the storage
     * processors and CheckRecognizer.
     */
    @Provides
    @Singleton
    fun providesImageProcessor(blobManager: BlobManager) = ImageProcessor(blobManager)

    /**
     * Builds its own BlobStoreStrategy from the application passed to the module's constructor and
     * that application's default SharedPreferences, not from the bound instance, and reads only
     * its ocrBlobsDirectory when the scanner is created.
     */
    @Provides
    fun providesMRZScanner(sapManager: SapManager) =
        MRZScanner(sapManager, BlobStoreStrategy(application, android.preference.PreferenceManager.getDefaultSharedPreferences(application)).ocrBlobsDirectory)

    @Provides
    fun providesMedicalCertificateRecognizer(sapManager: SapManager, blobManager: BlobManager) =
        MedicalCertificateRecognizer(sapManager, blobManager)

    @Provides
    fun providesMultipleObjectsDetector(sapManager: SapManager) = MultipleObjectsDetector(sapManager)

    /**
     * Scoped like the draft processor, so every consumer of PageProcessor,
     * BusinessCardsImageProcessor among them, shares one instance.
     */
    @Provides
    @Singleton
    fun providesPageProcessor(pageFileStorage: PageFileStorage, contourDetector: ContourDetector, imageProcessor: ImageProcessor) =
        PageProcessor(pageFileStorage, contourDetector, imageProcessor)

    @Provides
    fun providesPageStorageProcessor(
        contourDetector: ContourDetector, pageStorage: io.gallero.sdk.persistence.PageStorage,
        storageSettings: io.gallero.sdk.persistence.PageStorageSettings, imageProcessor: ImageProcessor,
        imageFileIOProcessor: io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
    ) = PageStorageProcessor(contourDetector, pageStorage, storageSettings, imageProcessor, imageFileIOProcessor)

    /**
     * TextRecognizerFactory needs nine dependencies. Passing a Lazy delays building them until
     * TextRecognition first calls get().
     */
    @Provides
    fun providesTextRecognition(sapManager: SapManager, textRecognizerFactoryLazy: Lazy<TextRecognizerFactory>) =
        TextRecognition(sapManager, textRecognizerFactoryLazy)

    @Provides
    fun providesTiffWriter(fileIOProcessor: FileIOProcessor) = TIFFWriter(fileIOProcessor)

    /**
     * Binds the interface to DefaultTextOrientationScanner, which is built from the BlobManager
     * alone.
     */
    @Provides
    fun textOrientationRecognizer(sapManager: SapManager, blobManager: BlobManager): TextOrientationScanner =
        DefaultTextOrientationScanner(blobManager)
}
