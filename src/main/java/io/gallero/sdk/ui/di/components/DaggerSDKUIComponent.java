/*
 * Builds the UI-layer dependency component by wrapping a single SdkComponent. Each accessor of
 * SDKUIComponentImpl forwards to one SdkComponent method and returns its result after a null
 * check. Nothing is created or cached here, so whether two calls return the same object is decided
 * by SdkComponent. The only way in is builder(), then sdkComponent(...), then build(), because
 * both constructors are private.
 */
package io.gallero.sdk.ui.di.components;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.check.CheckRecognizer;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.di.SdkComponent;
import io.gallero.sdk.docprocessing.DraftPageProcessor;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.mrzscanner.MRZScanner;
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
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

/**
 * Holds no state and cannot be instantiated; it only hands out the Builder.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSDKUIComponent {
  private DaggerSDKUIComponent() {
  }

  // Returns a new Builder on every call, so settings made on one builder never reach another.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until sdkComponent(...) is called; build() refuses to run while it is null.
     */
    private SdkComponent sdkComponent;

    private Builder() {
    }

    public Builder sdkComponent(SdkComponent sdkComponent) {
      // Rejects null immediately with a NullPointerException, so a missing dependency is reported
      // where it was passed rather than later at first use.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    public SDKUIComponent build() {
      // Throws IllegalStateException if sdkComponent(...) was never called, because there is no
      // default SdkComponent to fall back on.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      // The new component keeps a reference to the given SdkComponent rather than copying
      // anything. Calling build() twice gives two components backed by the same SdkComponent.
      return new SDKUIComponentImpl(sdkComponent);
    }
  }

  // Each method calls its SdkComponent accessor again on every call, so lifetime and sharing of
  // the returned objects follow whatever SdkComponent does.
  private static final class SDKUIComponentImpl implements SDKUIComponent {
    private final SDKUIComponentImpl sDKUIComponentImpl = this;

    /**
     * The single backing source for every accessor below; it is set once in the constructor and
     * never replaced.
     */
    private final SdkComponent sdkComponent;

    private SDKUIComponentImpl(SdkComponent sdkComponentParam) {
      this.sdkComponent = sdkComponentParam;
    }

    @Override
    public DraftPageFileStorage draftPageFileStorage() {
      // checkNotNullFromComponent throws NullPointerException if SdkComponent returns null,
      // because these component methods are not declared nullable; the same check guards every
      // accessor below.
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideDraftPageFileStorage());
    }

    @Override
    public Application provideApplication() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideApplication());
    }

    @Override
    public Context provideContext() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideContext());
    }

    @Override
    public Cleaner provideCleaner() {
      // The method names differ between the two interfaces: provideCleaner on this side is backed
      // by cleaner() on SdkComponent.
      return Preconditions.checkNotNullFromComponent(sdkComponent.cleaner());
    }

    @Override
    public ImageFileIOProcessor imageFileIOProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideImageFileIOProcessor());
    }

    @Override
    public FileIOProcessor fileIOProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideFileIOProcessor());
    }

    @Override
    public ImageProcessor imageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.imageProcessor());
    }

    @Override
    public PageFileStorage pageFileStorage() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.providePageFileStorage());
    }

    @Override
    public BlobManager blobManager() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.blobManger());
    }

    @Override
    public ContourDetector contourDetector() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.contourDetector());
    }

    @Override
    public MRZScanner mrzScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.mrzScanner());
    }

    @Override
    public SapManager sapManager() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.sapManager());
    }

    @Override
    public Set<ResultRepository<Object>> resultRepositories() {
      // The set is returned as received. The null check covers only the set reference, so an empty
      // set or its elements pass through unchecked.
      return Preconditions.checkNotNullFromComponent(sdkComponent.resultRepositories());
    }

    @Override
    public CameraUiSettings cameraUiSettings() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideCameraUiSettings());
    }

    @Override
    public BarcodeFileStorage barcodeFileStorage() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideBarcodeFileStorage());
    }

    @Override
    public MultipleObjectsDetector multipleObjectsDetector() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.multipleObjectsDetector());
    }

    @Override
    public DraftPageProcessor draftPageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.draftPageProcessor());
    }

    @Override
    public PageProcessor pageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.pageProcessor());
    }

    @Override
    public PageStorage pageStorage() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorage());
    }

    @Override
    public PageStorageSettings pageStorageSettings() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorageSettings());
    }

    @Override
    public PageStorageProcessor pageStorageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorageProcessor());
    }

    @Override
    public GenericDocumentRecognizer genericDocumentRecognizer() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.genericDocumentRecognizer());
    }

    @Override
    public HealthInsuranceCardScanner ehicScanner() {
      // ehicScanner on this side is backed by hicScanner() on SdkComponent, so both names yield
      // the same HealthInsuranceCardScanner source.
      return Preconditions.checkNotNullFromComponent(sdkComponent.hicScanner());
    }

    @Override
    public CheckRecognizer checkRecognizer() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.checkRecognizer());
    }

    @Override
    public DraftPageStorageProcessor draftPageStorageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideDraftPageStorageProcessor());
    }

    @Override
    public MedicalCertificateRecognizer mcScanner() {
      // mcScanner on this side returns the MedicalCertificateRecognizer from mcRecognizer() on
      // SdkComponent.
      return Preconditions.checkNotNullFromComponent(sdkComponent.mcRecognizer());
    }

    @Override
    public GalleroBarcodeDetector barcodeDetector() {
      // Returns the GalleroBarcodeDetector supplied by SdkComponent's barcodeDetector(), with no
      // wrapping.
      return Preconditions.checkNotNullFromComponent(sdkComponent.barcodeDetector());
    }

    @Override
    public LicensePlateScanner licensePlateScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.licensePlateScanner());
    }

    @Override
    public GenericTextRecognizer genericTextRecognizer() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.genericTextRecognizer());
    }
  }
}
