/*
 * Supplies a BusinessCardsImageProcessor assembled by
 * GalleroSdkModule.providesBusinessCardsProcessor from four dependencies: an
 * OpticalCharacterRecognizer, the PageFileStorage, a PageProcessor and a TextOrientationScanner.
 * The factory holds one provider per dependency and resolves none of them until get(). Each get()
 * then asks all four, in that order, and passes the results to the static
 * providesBusinessCardsProcessor. That static method is where the module's return value is
 * checked, so both entry paths fail the same way on null.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.businesscard.BusinessCardsImageProcessor;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.textorientation.TextOrientationScanner;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesBusinessCardsProcessorFactory implements Factory<BusinessCardsImageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<OpticalCharacterRecognizer> opticalCharacterRecognizerProvider;

  /**
   * The same PageFileStorage binding type that the text recognizer factory consumes; whether both
   * receive one shared instance depends on how the provider was built.
   */
  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<PageProcessor> pageProcessorProvider;

  private final Provider<TextOrientationScanner> textOrientationScannerProvider;

  /**
   * Only assigns fields; no provider is called during construction.
   */
  public GalleroSdkModule_ProvidesBusinessCardsProcessorFactory(GalleroSdkModule module,
      Provider<OpticalCharacterRecognizer> opticalCharacterRecognizerProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<PageProcessor> pageProcessorProvider,
      Provider<TextOrientationScanner> textOrientationScannerProvider) {
    this.module = module;
    this.opticalCharacterRecognizerProvider = opticalCharacterRecognizerProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.pageProcessorProvider = pageProcessorProvider;
    this.textOrientationScannerProvider = textOrientationScannerProvider;
  }

  /**
   * Resolves recognizer, page storage, page processor, then orientation scanner. If the page
   * processor provider throws, the scanner provider is never called and the two instances already
   * obtained are discarded.
   */
  @Override
  public BusinessCardsImageProcessor get() {
    return providesBusinessCardsProcessor(module, opticalCharacterRecognizerProvider.get(), pageFileStorageProvider.get(), pageProcessorProvider.get(), textOrientationScannerProvider.get());
  }

  /**
   * Same as the constructor; each call returns a separate factory.
   */
  public static GalleroSdkModule_ProvidesBusinessCardsProcessorFactory create(
      GalleroSdkModule module,
      Provider<OpticalCharacterRecognizer> opticalCharacterRecognizerProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<PageProcessor> pageProcessorProvider,
      Provider<TextOrientationScanner> textOrientationScannerProvider) {
    return new GalleroSdkModule_ProvidesBusinessCardsProcessorFactory(module, opticalCharacterRecognizerProvider, pageFileStorageProvider, pageProcessorProvider, textOrientationScannerProvider);
  }

  /**
   * Checks the module's result and throws a NullPointerException on null, whether called from
   * get() or directly with ready instances.
   */
  public static BusinessCardsImageProcessor providesBusinessCardsProcessor(
      GalleroSdkModule module, OpticalCharacterRecognizer opticalCharacterRecognizer,
      PageFileStorage pageFileStorage, PageProcessor pageProcessor,
      TextOrientationScanner textOrientationScanner) {
    return Preconditions.checkNotNullFromProvides(module.providesBusinessCardsProcessor(opticalCharacterRecognizer, pageFileStorage, pageProcessor, textOrientationScanner));
  }
}
