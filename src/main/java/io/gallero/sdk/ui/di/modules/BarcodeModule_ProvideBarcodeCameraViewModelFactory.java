/*
 * Adapts BarcodeModule's view model method to Dagger's Factory interface. create() stores the
 * module and five dependency providers. get() resolves each provider and passes the values to the
 * static provideBarcodeCameraViewModel, which calls the module and rejects a null result. The
 * static method can also be called on its own when the values are already at hand.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;

import javax.inject.Provider;

/**
 * Factory for the barcode camera view model. It caches nothing; the component wraps it in DoubleCheck.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarcodeModule_ProvideBarcodeCameraViewModelFactory implements Factory<ViewModel> {
  // Module instance whose method builds the view model; held so the static helper can call it.
  private final BarcodeModule module;

  private final Provider<GalleroBarcodeDetector> barcodeDetectorProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private final Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  // Stores its arguments without checking them; a null provider fails only later, inside get().
  public BarcodeModule_ProvideBarcodeCameraViewModelFactory(BarcodeModule module,
      Provider<GalleroBarcodeDetector> barcodeDetectorProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider,
      Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.barcodeDetectorProvider = barcodeDetectorProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.saveBarcodeTakenPictureUseCaseProvider = saveBarcodeTakenPictureUseCaseProvider;
    this.saveBarcodePreviewFrameUseCaseProvider = saveBarcodePreviewFrameUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  // Calls each provider once per get(), in parameter order, so every result is a newly built view
  // model over whatever each provider returns at that moment. An exception from any provider stops
  // get() before the module is called.
  @Override
  public ViewModel get() {
    return provideBarcodeCameraViewModel(module, barcodeDetectorProvider.get(),
        barcodeScanningSessionProvider.get(), saveBarcodeTakenPictureUseCaseProvider.get(),
        saveBarcodePreviewFrameUseCaseProvider.get(), dispatchersProvider.get());
  }

  // Same as the constructor; it adds no checks or caching.
  public static BarcodeModule_ProvideBarcodeCameraViewModelFactory create(BarcodeModule module,
      Provider<GalleroBarcodeDetector> barcodeDetectorProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider,
      Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new BarcodeModule_ProvideBarcodeCameraViewModelFactory(module, barcodeDetectorProvider,
        barcodeScanningSessionProvider, saveBarcodeTakenPictureUseCaseProvider,
        saveBarcodePreviewFrameUseCaseProvider, dispatchersProvider);
  }

  // Lets a caller that already holds the dependency values build the view model without going
  // through providers.
  public static ViewModel provideBarcodeCameraViewModel(BarcodeModule instance,
      GalleroBarcodeDetector barcodeDetector, BarcodeScanningSession barcodeScanningSession,
      SaveBarcodeTakenPictureUseCase saveBarcodeTakenPictureUseCase,
      SaveBarcodePreviewFrameUseCase saveBarcodePreviewFrameUseCase,
      IDispatchersProvider dispatchersProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeCameraViewModel(
        barcodeDetector, barcodeScanningSession, saveBarcodeTakenPictureUseCase,
        saveBarcodePreviewFrameUseCase, dispatchersProvider));
  }
}
