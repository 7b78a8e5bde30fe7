/*
 * Wires the SDK's objects together. The builder collects the application, context, shared
 * preferences, asset manager and two optional modules, and build() hands them to SdkComponentImpl.
 * Its initialize() creates one Provider per binding, each made from the Providers of that
 * binding's dependencies, so the fields form a graph rooted at the four given instances and the
 * modules. The public accessors only call get() on the matching Provider. Bindings wrapped in
 * DoubleCheck.provider give out one instance for the component's life. The others call their
 * module method again on every get(), including when another binding asks for them as a
 * dependency.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;
import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor;
import io.gallero.sdk.check.CheckRecognizer;
import io.gallero.sdk.connectivity.BlobsStorage;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.DraftPageProcessor;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.docprocessing.ProcessorMonitor;
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory;
import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer;
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer_Factory;
import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.ocr.intelligence.TextRecognizerFactory;
import io.gallero.sdk.ocr.process.TextRecognition;
import io.gallero.sdk.ocr.process.compose.OcrComposer;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.DraftPageFileStorage;
import io.gallero.sdk.persistence.DraftPageStorage;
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
import io.gallero.sdk.process.PDFRenderer;
import io.gallero.sdk.process.compose.P2ComposerFactory;
import io.gallero.sdk.process.compose.P2ComposerFactory_Factory;
import io.gallero.sdk.textorientation.TextOrientationScanner;
import io.gallero.sdk.tiff.TIFFWriter;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds the SDK graph. Construction goes only through the builder; singleton bindings are wrapped in
 * DoubleCheck, so that the component keeps one instance of each.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSdkComponent {
  // Private, so a component can only be obtained through builder().
  private DaggerSdkComponent() {
  }

  // Each call returns a fresh Builder. Two builds therefore give two components, each with its own
  // set of DoubleCheck singletons.
  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  // Required values are checked twice. Each setter rejects null at once, and build() rejects any
  // required value that was never set.
  private static final class Builder implements SdkComponent.Builder {
    /**
     * Required. build() also uses it to create whichever module was not supplied.
     */
    private Application application;

    /**
     * Required. It is wrapped as-is, so provideContext() returns this very object, and the
     * composer cache, store strategy, OCR recognizer and PDF renderer bindings receive it.
     */
    private Context context;

    /**
     * Required. It feeds the store strategy, blob, draft extractor and blob storage bindings.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Required. Only the blob factory and blob manager bindings take it.
     */
    private AssetManager assetManager;

    /**
     * Optional. It stays null until build() fills in a default.
     */
    private GalleroSdkModule galleroSdkModule;

    /**
     * Optional, like the module above. build() creates it from the application when it was never
     * set.
     */
    private SdkStorageModule sdkStorageModule;

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException here, so a null argument fails at
      // this call rather than in build(). Calling a setter again replaces the earlier value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sharedPreferences(SharedPreferences sharedPreferences) {
      this.sharedPreferences = Preconditions.checkNotNull(sharedPreferences);
      return this;
    }

    @Override
    public Builder assetManager(AssetManager assetManager) {
      this.assetManager = Preconditions.checkNotNull(assetManager);
      return this;
    }

    @Override
    public Builder galleroSdkModule(GalleroSdkModule module) {
      // A module passed here is used instead of the default built from the application.
      this.galleroSdkModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder sdkStorageModule(SdkStorageModule module) {
      this.sdkStorageModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SdkComponent build() {
      // Each failed check throws IllegalStateException for the missing type. The checks run before
      // the defaults below, so new GalleroSdkModule(application) never receives null.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sharedPreferences, SharedPreferences.class);
      Preconditions.checkBuilderRequirement(assetManager, AssetManager.class);
      // The modules need the application, so they are made from it when not given.
      if (galleroSdkModule == null) {
        galleroSdkModule = new GalleroSdkModule(application);
      }
      if (sdkStorageModule == null) {
        sdkStorageModule = new SdkStorageModule(application);
      }
      // This call only builds Provider objects. Module methods run later, on the first get() of
      // each binding.
      return new SdkComponentImpl(galleroSdkModule, sdkStorageModule, application, context, sharedPreferences, assetManager);
    }
  }

  // Holds every binding as a Provider field. The fields are not final because initialize() assigns
  // them after construction, and nothing else in the class assigns them.
  private static final class SdkComponentImpl implements SdkComponent {
    private final SdkComponentImpl sdkComponentImpl = this;

    /**
     * This field and the next three hold the builder's own instances through InstanceFactory, so
     * get() always returns the same object that was passed in.
     */
    private Provider<Application> applicationProvider;

    private Provider<Context> contextProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<AssetManager> assetManagerProvider;

    /**
     * Made from P2ComposerFactory's own factory with no dependencies and no module.
     */
    private Provider<P2ComposerFactory> p2ComposerFactoryProvider;

    /**
     * The set of the three result storages. It is handed whole to each of the three result
     * repository bindings.
     */
    private Provider<Set<ResultStorage<Object>>> setOfResultStorageProvider;

    private Provider<ImageProcessorBitmapBinarizer> imageProcessorBitmapBinarizerProvider;

    private Provider<CameraUiSettings> cameraUiSettingsProvider;

    /**
     * This storage and the generic document and medical certificate storages are DoubleCheck. The
     * set therefore contains the same three objects each time it is asked.
     */
    private Provider<ResultStorage<Object>> provideCheckRecognizerResultStorageProvider;

    private Provider<ComposerCache> composerCacheProvider;

    private Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

    private Provider<ResultStorage<Object>> provideGenericDocumentResultStorageProvider;

    private Provider<ResultStorage<Object>> provideMedicalCertificateRecognizerResultStorageProvider;

    private Provider<MultipleDocumentsDraftExtractor> multipleDocumentsDraftExtractorProvider;

    private Provider<OcrSettings> ocrSettingsProvider;

    private Provider<BarcodeFileStorage> barcodeFileStorageProvider;

    private Provider<BlobStoreStrategy> blobStoreStrategyProvider;

    private Provider<BlobsStorage> blobsStorageProvider;

    /**
     * Not DoubleCheck. contourDetector(), both page processors and both storage processors each
     * trigger a new call of the module method.
     */
    private Provider<ContourDetector> contourDetectorProvider;

    private Provider<ProcessorMonitor<Document>> documentProcessorMonitorProvider;

    /**
     * DoubleCheck. The one SapManager is shared by every scanner, recognizer, composer and
     * renderer binding that takes it.
     */
    private Provider<SapManager> sapManagerProvider;

    private Provider<FileIOProcessor> fileIOProcessorProvider;

    private Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

    /**
     * DoubleCheck. One settings object is shared by page storage, draft page storage and both
     * storage processors.
     */
    private Provider<PageStorageSettings> pageStorageSettingsProvider;

    private Provider<GalleroBarcodeDetector> galleroBarcodeDetectorProvider;

    private Provider<BarcodeDocumentParser> barcodeDocumentParserProvider;

    private Provider<ResultRepository<Object>> provideCheckRecognizerResultRepositoryProvider;

    private Provider<CombinedDocumentDraftExtractor> combinedDocumentDraftExtractorProvider;

    private Provider<ResultRepository<Object>> provideGenericDocumentResultRepositoryProvider;

    private Provider<ResultRepository<Object>> provideMedicalCertificateRecognizerResultRepositoryProvider;

    private Provider<BlobFactory> blobFactoryProvider;

    private Provider<BlobManager> blobManagerProvider;

    private Provider<BlurEstimator> blurEstimatorProvider;

    private Provider<DocumentDraftExtractor> documentDraftExtractorProvider;

    private Provider<HealthInsuranceCardScanner> healthInsuranceCardScannerProvider;

    /**
     * DoubleCheck, so the image binarizer, check recognizer and page processors all use one
     * ImageProcessor.
     */
    private Provider<ImageProcessor> imageProcessorProvider;

    private Provider<MRZScanner> mRZScannerProvider;

    private Provider<MedicalCertificateRecognizer> medicalCertificateRecognizerProvider;

    private Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

    private Provider<TIFFWriter> tIFFWriterProvider;

    private Provider<TextOrientationScanner> textOrientationScannerProvider;

    private Provider<DraftPageStorage> draftPageStorageProvider;

    private Provider<PageStorage> pageStorageProvider;

    private Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

    private Provider<GenericTextRecognizer> genericTextRecognizerProvider;

    private Provider<LicensePlateScanner> licensePlateScannerProvider;

    /**
     * The OcrPdfRenderer.BitmapBinarizer binding. Its module method receives the
     * ImageProcessorBitmapBinarizer provider.
     */
    private Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizerProvider;

    private Provider<CheckRecognizer> checkRecognizerProvider;

    private Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

    private Provider<PageStorageProcessor> pageStorageProcessorProvider;

    /**
     * DoubleCheck, but it depends on the unscoped draft storage processor. The processor it
     * receives is fixed when it is first created.
     */
    private Provider<DraftPageFileStorage> draftPageFileStorageProvider;

    private Provider<PageFileStorage> pageFileStorageProvider;

    private Provider<Cleaner> cleanerProvider;

    private Provider<JpegComposer> jpegComposerProvider;

    private Provider<OcrPdfRenderer> ocrPdfRendererProvider;

    private Provider<PdfPagesExtractor> pdfPagesExtractorProvider;

    private Provider<SimpleComposer> simpleComposerProvider;

    private Provider<TextRecognizerFactory> textRecognizerFactoryProvider;

    private Provider<DraftPageProcessor> draftPageProcessorProvider;

    private Provider<PageProcessor> pageProcessorProvider;

    private Provider<TextRecognition> textRecognitionProvider;

    private Provider<OpticalCharacterRecognizer> opticalCharacterRecognizerProvider;

    private Provider<BaseComposerFactory> baseComposerFactoryProvider;

    private Provider<OcrComposer> ocrComposerProvider;

    private Provider<BusinessCardsImageProcessor> businessCardsImageProcessorProvider;

    private Provider<ComposerFactory> composerFactoryProvider;

    private Provider<DocumentProcessor> documentProcessorProvider;

    private Provider<PDFRenderer> pDFRendererProvider;

    /**
     * All wiring happens in initialize(), which is called once, from here.
     */
    private SdkComponentImpl(GalleroSdkModule galleroSdkModuleParam,
        SdkStorageModule sdkStorageModuleParam, Application applicationParam, Context contextParam,
        SharedPreferences sharedPreferencesParam, AssetManager assetManagerParam) {
      initialize(galleroSdkModuleParam, sdkStorageModuleParam, applicationParam, contextParam, sharedPreferencesParam, assetManagerParam);
    }

    /**
     * Order matters. Each factory keeps the dependency Provider fields as they are at this moment,
     * so a field must be assigned before any line that passes it. Moving a line above its
     * dependency would hand over null and fail on the first get().
     */
    private void initialize(final GalleroSdkModule galleroSdkModuleParam,
        final SdkStorageModule sdkStorageModuleParam, final Application applicationParam,
        final Context contextParam, final SharedPreferences sharedPreferencesParam,
        final AssetManager assetManagerParam) {
      // InstanceFactory.create rejects null. The builder has already ensured that all four values
      // are set.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.contextProvider = InstanceFactory.create(contextParam);
      this.sharedPreferencesProvider = InstanceFactory.create(sharedPreferencesParam);
      this.assetManagerProvider = InstanceFactory.create(assetManagerParam);
      this.p2ComposerFactoryProvider = P2ComposerFactory_Factory.create();
      // Unscoped, so each provideCameraUiSettings() call runs the module method again.
      this.cameraUiSettingsProvider = GalleroSdkModule_ProvideCameraUiSettingsFactory.create(galleroSdkModuleParam);
      // DoubleCheck must wrap the storage before it is added to the set below. Otherwise each set
      // would hold new storages.
      this.provideCheckRecognizerResultStorageProvider = DoubleCheck.provider(GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory.create(galleroSdkModuleParam));
      this.composerCacheProvider = GalleroSdkModule_ProvideComposerCacheFactory.create(galleroSdkModuleParam, contextProvider);
      this.documentStoreStrategyProvider = GalleroSdkModule_ProvideDocumentStoreStrategyFactory.create(galleroSdkModuleParam, contextProvider, sharedPreferencesProvider);
      this.provideGenericDocumentResultStorageProvider = DoubleCheck.provider(GalleroSdkModule_ProvideGenericDocumentResultStorageFactory.create(galleroSdkModuleParam));
      this.provideMedicalCertificateRecognizerResultStorageProvider = DoubleCheck.provider(GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory.create(galleroSdkModuleParam));
      // builder(3, 0) declares three single providers and no collection providers. Each get() asks
      // all three and returns a new set.
      this.setOfResultStorageProvider = SetFactory.<ResultStorage<Object>>builder(3, 0).addProvider(provideCheckRecognizerResultStorageProvider).addProvider(provideGenericDocumentResultStorageProvider).addProvider(provideMedicalCertificateRecognizerResultStorageProvider).build();
      this.multipleDocumentsDraftExtractorProvider = GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory.create(galleroSdkModuleParam, sharedPreferencesProvider);
      // DoubleCheck, so the text recognizer factory and the OCR composer share one OcrSettings.
      this.ocrSettingsProvider = DoubleCheck.provider(GalleroSdkModule_ProvideOcrSettingsFactory.create(galleroSdkModuleParam));
      this.barcodeFileStorageProvider = GalleroSdkModule_ProvidesBarcodeFileStorageFactory.create(galleroSdkModuleParam, applicationProvider);
      this.blobStoreStrategyProvider = GalleroSdkModule_ProvidesBlobStoreStrategyFactory.create(galleroSdkModuleParam, applicationProvider, sharedPreferencesProvider);
      this.blobsStorageProvider = GalleroSdkModule_ProvidesBlobsStorageFactory.create(galleroSdkModuleParam, sharedPreferencesProvider);
      // The module method takes no dependencies, so the detector's settings come from the module
      // alone.
      this.contourDetectorProvider = GalleroSdkModule_ProvidesContourDetectorFactory.create(galleroSdkModuleParam);
      this.documentProcessorMonitorProvider = GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory.create(galleroSdkModuleParam, documentStoreStrategyProvider);
      // Must come before every binding from the barcode detector onward, since most of them take
      // SapManager.
      this.sapManagerProvider = DoubleCheck.provider(GalleroSdkModule_ProvidesSapManagerFactory.create(galleroSdkModuleParam, applicationProvider));
      this.fileIOProcessorProvider = DoubleCheck.provider(SdkStorageModule_ProvideFileIOProcessorFactory.create(sdkStorageModuleParam));
      // Depends on the file IO processor singleton assigned just above.
      this.imageFileIOProcessorProvider = DoubleCheck.provider(SdkStorageModule_ProvideImageFileIOProcessorFactory.create(sdkStorageModuleParam, fileIOProcessorProvider));
      this.pageStorageSettingsProvider = DoubleCheck.provider(SdkStorageModule_ProvidePageStorageSettingsFactory.create(sdkStorageModuleParam));
      this.galleroBarcodeDetectorProvider = GalleroSdkModule_GalleroBarcodeDetectorFactory.create(galleroSdkModuleParam, sapManagerProvider);
      this.barcodeDocumentParserProvider = GalleroSdkModule_GalleroBarcodeDocumentParserFactory.create(galleroSdkModuleParam, sapManagerProvider);
      // The repository receives the whole set of storages, not only the check recognizer storage.
      // The other two repositories do the same.
      this.provideCheckRecognizerResultRepositoryProvider = GalleroSdkModule_ProvideCheckRecognizerResultRepositoryFactory.create(galleroSdkModuleParam, setOfResultStorageProvider);
      this.combinedDocumentDraftExtractorProvider = GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory.create(galleroSdkModuleParam, documentStoreStrategyProvider, sharedPreferencesProvider);
      this.provideGenericDocumentResultRepositoryProvider = GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory.create(galleroSdkModuleParam, setOfResultStorageProvider);
      this.provideMedicalCertificateRecognizerResultRepositoryProvider = GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory.create(galleroSdkModuleParam, setOfResultStorageProvider);
      this.blobFactoryProvider = GalleroSdkModule_ProvidesBlobFactoryFactory.create(galleroSdkModuleParam, blobStoreStrategyProvider, blobsStorageProvider, assetManagerProvider);
      // The blob manager takes the blob factory, so the factory is assigned first.
      this.blobManagerProvider = GalleroSdkModule_ProvidesBlobManagerFactory.create(galleroSdkModuleParam, blobStoreStrategyProvider, assetManagerProvider, blobFactoryProvider);
      this.blurEstimatorProvider = GalleroSdkModule_ProvidesBlurEstimatorFactory.create(galleroSdkModuleParam, sapManagerProvider);
      // Combines the two extractors assigned earlier for single and multiple documents.
      this.documentDraftExtractorProvider = GalleroSdkModule_ProvidesDocumentDraftExtractorFactory.create(galleroSdkModuleParam, combinedDocumentDraftExtractorProvider, multipleDocumentsDraftExtractorProvider);
      this.healthInsuranceCardScannerProvider = GalleroSdkModule_ProvidesHICScannerFactory.create(galleroSdkModuleParam, sapManagerProvider, blobManagerProvider);
      // DoubleCheck over an unscoped blob manager. The ImageProcessor keeps the blob manager it
      // received at creation.
      this.imageProcessorProvider = DoubleCheck.provider(GalleroSdkModule_ProvidesImageProcessorFactory.create(galleroSdkModuleParam, blobManagerProvider));
      // Built from ImageProcessorBitmapBinarizer's own factory rather than a module. It must
      // follow the image processor line.
      this.imageProcessorBitmapBinarizerProvider = ImageProcessorBitmapBinarizer_Factory.create(imageProcessorProvider);
      this.mRZScannerProvider = GalleroSdkModule_ProvidesMRZScannerFactory.create(galleroSdkModuleParam, sapManagerProvider);
      this.medicalCertificateRecognizerProvider = GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory.create(galleroSdkModuleParam, sapManagerProvider, blobManagerProvider);
      this.multipleObjectsDetectorProvider = GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory.create(galleroSdkModuleParam, sapManagerProvider);
      this.tIFFWriterProvider = GalleroSdkModule_ProvidesTiffWriterFactory.create(galleroSdkModuleParam, fileIOProcessorProvider);
      this.textOrientationScannerProvider = GalleroSdkModule_TextOrientationRecognizerFactory.create(galleroSdkModuleParam, sapManagerProvider, blobManagerProvider);
      this.draftPageStorageProvider = DoubleCheck.provider(SdkStorageModule_ProvideDraftPageStorageFactory.create(sdkStorageModuleParam, pageStorageSettingsProvider));
      // Draft and page storage are separate singletons over the same settings object.
      this.pageStorageProvider = DoubleCheck.provider(SdkStorageModule_ProvidePageStorageFactory.create(sdkStorageModuleParam, pageStorageSettingsProvider));
      this.genericDocumentRecognizerProvider = GalleroSdkModule_ProvideGenericDocumentRecognizerFactory.create(galleroSdkModuleParam, sapManagerProvider, blobManagerProvider);
      this.genericTextRecognizerProvider = GalleroSdkModule_ProvideGenericTextScannerFactory.create(galleroSdkModuleParam, sapManagerProvider, blobManagerProvider);
      this.licensePlateScannerProvider = GalleroSdkModule_ProvideLicensePlateScannerFactory.create(galleroSdkModuleParam, sapManagerProvider, blobManagerProvider);
      this.bitmapBinarizerProvider = GalleroSdkModule_ProvidesBitmapBinarizerFactory.create(galleroSdkModuleParam, imageProcessorBitmapBinarizerProvider);
      this.checkRecognizerProvider = GalleroSdkModule_ProvidesCheckRecognizerFactory.create(galleroSdkModuleParam, sapManagerProvider, imageProcessorProvider);
      // Unscoped. Each get() builds a processor from the current contour detector, storages,
      // settings, image processor and image file IO.
      this.draftPageStorageProcessorProvider = GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory.create(galleroSdkModuleParam, contourDetectorProvider, draftPageStorageProvider, pageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, imageFileIOProcessorProvider);
      this.pageStorageProcessorProvider = GalleroSdkModule_ProvidesPageStorageProcessorFactory.create(galleroSdkModuleParam, contourDetectorProvider, pageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, imageFileIOProcessorProvider);
      // The file storages need the storage processors, so those come first.
      this.draftPageFileStorageProvider = DoubleCheck.provider(SdkStorageModule_ProvideDraftPageFileStorageFactory.create(sdkStorageModuleParam, draftPageStorageProcessorProvider, draftPageStorageProvider, fileIOProcessorProvider));
      this.pageFileStorageProvider = DoubleCheck.provider(SdkStorageModule_ProvidePageFileStorageFactory.create(sdkStorageModuleParam, pageStorageProcessorProvider, pageStorageProvider, fileIOProcessorProvider));
      // The cleaner receives both storage processors and the document store strategy.
      this.cleanerProvider = GalleroSdkModule_ProvideCleanerFactory.create(galleroSdkModuleParam, documentStoreStrategyProvider, pageStorageProcessorProvider, draftPageStorageProcessorProvider);
      this.jpegComposerProvider = GalleroSdkModule_ProvideJpegComposerFactory.create(galleroSdkModuleParam, documentStoreStrategyProvider, pageFileStorageProvider);
      // Must precede the text recognizer factory and the OCR composer, which both take it.
      this.ocrPdfRendererProvider = GalleroSdkModule_ProvideOcrPdfRendererFactory.create(galleroSdkModuleParam, documentStoreStrategyProvider, blobStoreStrategyProvider, pageFileStorageProvider, bitmapBinarizerProvider, fileIOProcessorProvider, composerCacheProvider);
      this.pdfPagesExtractorProvider = GalleroSdkModule_ProvidePdfImporterFactory.create(galleroSdkModuleParam, pageFileStorageProvider, fileIOProcessorProvider);
      this.simpleComposerProvider = GalleroSdkModule_ProvideSimpleComposerFactory.create(galleroSdkModuleParam, documentStoreStrategyProvider, pageFileStorageProvider, composerCacheProvider, fileIOProcessorProvider);
      // The binding with the most inputs. It needs the OCR PDF renderer and simple composer lines
      // above it.
      this.textRecognizerFactoryProvider = GalleroSdkModule_ProvideTextRecognizerFactoryFactory.create(galleroSdkModuleParam, sapManagerProvider, ocrPdfRendererProvider, documentStoreStrategyProvider, simpleComposerProvider, blobStoreStrategyProvider, pageFileStorageProvider, fileIOProcessorProvider, ocrSettingsProvider, bitmapBinarizerProvider);
      this.draftPageProcessorProvider = GalleroSdkModule_ProvidesDraftPageProcessorFactory.create(galleroSdkModuleParam, draftPageFileStorageProvider, contourDetectorProvider, imageProcessorProvider);
      this.pageProcessorProvider = GalleroSdkModule_ProvidesPageProcessorFactory.create(galleroSdkModuleParam, pageFileStorageProvider, contourDetectorProvider, imageProcessorProvider);
      this.textRecognitionProvider = GalleroSdkModule_ProvidesTextRecognitionFactory.create(galleroSdkModuleParam, sapManagerProvider, textRecognizerFactoryProvider);
      // The OCR recognizer depends on text recognition, which in turn depends on the text
      // recognizer factory above.
      this.opticalCharacterRecognizerProvider = GalleroSdkModule_OcrRecogniserFactory.create(galleroSdkModuleParam, contextProvider, sapManagerProvider, textRecognitionProvider, blobManagerProvider);
      this.baseComposerFactoryProvider = GalleroSdkModule_ProvideBaseComposerFactoryFactory.create(galleroSdkModuleParam, simpleComposerProvider, jpegComposerProvider);
      this.ocrComposerProvider = GalleroSdkModule_ProvideOcrComposerFactory.create(galleroSdkModuleParam, blobManagerProvider, ocrPdfRendererProvider, simpleComposerProvider, sapManagerProvider, ocrSettingsProvider);
      // Combines OCR, page file storage, the page processor and the text orientation scanner, so
      // it comes after all of them.
      this.businessCardsImageProcessorProvider = GalleroSdkModule_ProvidesBusinessCardsProcessorFactory.create(galleroSdkModuleParam, opticalCharacterRecognizerProvider, pageFileStorageProvider, pageProcessorProvider, textOrientationScannerProvider);
      // Gets SapManager together with the base and P2 composer factories.
      this.composerFactoryProvider = GalleroSdkModule_ProvidesComposerFactoryFactory.create(galleroSdkModuleParam, sapManagerProvider, baseComposerFactoryProvider, p2ComposerFactoryProvider);
      this.documentProcessorProvider = GalleroSdkModule_ProvidesDocumentProcessorFactory.create(galleroSdkModuleParam, sapManagerProvider, documentStoreStrategyProvider, composerFactoryProvider, documentProcessorMonitorProvider);
      // Assigned last, since it depends on the draft extractor, the document processor and the
      // cleaner.
      this.pDFRendererProvider = GalleroSdkModule_PdfRendererFactory.create(galleroSdkModuleParam, contextProvider, fileIOProcessorProvider, documentDraftExtractorProvider, documentProcessorProvider, documentStoreStrategyProvider, simpleComposerProvider, cleanerProvider, sapManagerProvider);
    }

    @Override
    public Application provideApplication() {
      // Returns the Application object given to the builder.
      return applicationProvider.get();
    }

    @Override
    public Context provideContext() {
      return contextProvider.get();
    }

    @Override
    public SapManager sapManager() {
      // Always the same SapManager for this component.
      return sapManagerProvider.get();
    }

    @Override
    public BlobManager blobManger() {
      // Unscoped, so each call runs the blob manager module method again.
      return blobManagerProvider.get();
    }

    @Override
    public BlobFactory blobFactory() {
      return blobFactoryProvider.get();
    }

    @Override
    public Cleaner cleaner() {
      return cleanerProvider.get();
    }

    @Override
    public ContourDetector contourDetector() {
      // Each call runs the module method again. Callers do not share an instance through this
      // accessor.
      return contourDetectorProvider.get();
    }

    @Override
    public PageProcessor pageProcessor() {
      return pageProcessorProvider.get();
    }

    @Override
    public DraftPageProcessor draftPageProcessor() {
      return draftPageProcessorProvider.get();
    }

    @Override
    public ImageProcessor imageProcessor() {
      // Always the shared ImageProcessor instance.
      return imageProcessorProvider.get();
    }

    @Override
    public BlurEstimator blurEstimator() {
      return blurEstimatorProvider.get();
    }

    @Override
    public TIFFWriter tiffWriter() {
      return tIFFWriterProvider.get();
    }

    @Override
    public PdfPagesExtractor pdfPagesExtractor() {
      return pdfPagesExtractorProvider.get();
    }

    @Override
    public OpticalCharacterRecognizer ocrRecognizer() {
      return opticalCharacterRecognizerProvider.get();
    }

    @Override
    public GalleroBarcodeDetector barcodeDetector() {
      return galleroBarcodeDetectorProvider.get();
    }

    @Override
    public MRZScanner mrzScanner() {
      return mRZScannerProvider.get();
    }

    @Override
    public CheckRecognizer checkRecognizer() {
      return checkRecognizerProvider.get();
    }

    @Override
    public GenericDocumentRecognizer genericDocumentRecognizer() {
      return genericDocumentRecognizerProvider.get();
    }

    @Override
    public GenericTextRecognizer genericTextRecognizer() {
      return genericTextRecognizerProvider.get();
    }

    @Override
    public HealthInsuranceCardScanner hicScanner() {
      return healthInsuranceCardScannerProvider.get();
    }

    @Override
    public LicensePlateScanner licensePlateScanner() {
      return licensePlateScannerProvider.get();
    }

    @Override
    public MedicalCertificateRecognizer mcRecognizer() {
      return medicalCertificateRecognizerProvider.get();
    }

    @Override
    public MultipleObjectsDetector multipleObjectsDetector() {
      return multipleObjectsDetectorProvider.get();
    }

    @Override
    public BarcodeFileStorage provideBarcodeFileStorage() {
      return barcodeFileStorageProvider.get();
    }

    @Override
    public CameraUiSettings provideCameraUiSettings() {
      return cameraUiSettingsProvider.get();
    }

    @Override
    public DraftPageFileStorage provideDraftPageFileStorage() {
      // A singleton that keeps the draft storage processor it got when first created.
      return draftPageFileStorageProvider.get();
    }

    @Override
    public DraftPageStorageProcessor provideDraftPageStorageProcessor() {
      // A fresh module call each time, with the current dependencies.
      return draftPageStorageProcessorProvider.get();
    }

    @Override
    public FileIOProcessor provideFileIOProcessor() {
      return fileIOProcessorProvider.get();
    }

    @Override
    public ImageFileIOProcessor provideImageFileIOProcessor() {
      return imageFileIOProcessorProvider.get();
    }

    @Override
    public PageFileStorage providePageFileStorage() {
      return pageFileStorageProvider.get();
    }

    @Override
    public PageStorage providePageStorage() {
      return pageStorageProvider.get();
    }

    @Override
    public PageStorageProcessor providePageStorageProcessor() {
      return pageStorageProcessorProvider.get();
    }

    @Override
    public PageStorageSettings providePageStorageSettings() {
      // The settings singleton that the storages and processors also use.
      return pageStorageSettingsProvider.get();
    }

    @Override
    public Set<ResultRepository<Object>> resultRepositories() {
      // A new SetFactory is built on every call, so the three repository module methods run again
      // and a new set is returned. The storages they wrap are still the shared singletons created
      // in initialize().
      return SetFactory.<ResultRepository<Object>>builder(3, 0).addProvider(provideCheckRecognizerResultRepositoryProvider).addProvider(provideGenericDocumentResultRepositoryProvider).addProvider(provideMedicalCertificateRecognizerResultRepositoryProvider).build().get();
    }

  }
}
