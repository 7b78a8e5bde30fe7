/*
 * Gives out the SDK's services from one dependency-injection graph per process. Each constructor
 * call goes through obtainComponent, which keeps the graph in a static field and builds it again
 * only when there is none or when it belongs to another Application object. reset clears that
 * field, so the next instance is built with the settings that GalleroSDKInitializer has just
 * stored. The create and accessor methods only forward to the instance's graph, so whether each
 * call returns a shared or a new object depends on the graph's bindings.
 */
package io.gallero.sdk;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.di.DaggerSdkComponent;
import io.gallero.sdk.di.SdkComponent;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.process.BlurEstimator;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.tiff.TIFFWriter;

/**
 * Entry point to the SDK's services. All instances share one object graph per process, made anew by
 * {@link GalleroSDKInitializer#initialize}.
 */
public class GalleroSDK {

    /**
     * Shared by all instances, and read and written only under the class lock of the two
     * synchronized static methods.
     */
    private static SdkComponent component;

    /**
     * Fixed at construction, so an instance made before a reset keeps using the graph it was
     * given.
     */
    private final SdkComponent sdkComponent;

    public GalleroSDK(Context context) {
        // Any Context works, because the graph is always keyed to its application context.
        this.sdkComponent = obtainComponent((Application) context.getApplicationContext());
    }

    private static synchronized SdkComponent obtainComponent(Application application) {
        // Compares Application objects by identity, so a graph built for another Application
        // object is replaced instead of reused.
        if (component == null || component.provideApplication() != application) {
            component = DaggerSdkComponent.builder()
                    .application(application)
                    .context(application)
                    .sharedPreferences(PreferenceManager.getDefaultSharedPreferences(application))
                    .assetManager(application.getAssets())
                    .build();
        }
        return component;
    }

    /**
     * Drops the object graph, so that the next instance uses the current settings.
     */
    static synchronized void reset() {
        component = null;
    }

    public SdkComponent getSdkComponent() {
        return sdkComponent;
    }

    public LicenseInfo getLicenseInfo() {
        // Asks the graph's licence manager for the status on every call, so the result follows
        // later licence changes.
        return LicenseInfo.of(sdkComponent.sapManager().getLicenseStatus());
    }

    public PageFileStorage createPageFileStorage() {
        return sdkComponent.providePageFileStorage();
    }

    public PageProcessor createPageProcessor() {
        return sdkComponent.pageProcessor();
    }

    public OpticalCharacterRecognizer createOcrRecognizer() {
        return sdkComponent.ocrRecognizer();
    }

    public MRZScanner createMrzScanner() {
        return sdkComponent.mrzScanner();
    }

    public BlurEstimator createBlurEstimator() {
        return sdkComponent.blurEstimator();
    }

    public TIFFWriter createTiffWriter() {
        return sdkComponent.tiffWriter();
    }

    public PdfPagesExtractor createPdfPagesExtractor() {
        return sdkComponent.pdfPagesExtractor();
    }

    public BlobManager createBlobManager() {
        return sdkComponent.blobManger();
    }

    public BlobFactory createBlobFactory() {
        return sdkComponent.blobFactory();
    }

    public Cleaner createCleaner() {
        return sdkComponent.cleaner();
    }

    public ContourDetector createContourDetector() {
        return sdkComponent.contourDetector();
    }

    public ImageProcessor imageProcessor() {
        return sdkComponent.imageProcessor();
    }

    public FileIOProcessor fileIOProcessor() {
        return sdkComponent.provideFileIOProcessor();
    }
}
