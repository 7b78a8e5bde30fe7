/*
 * Turns the module's business card view model method into a Factory<ViewModel>. It keeps the
 * module and providers for the detector and the use case. get() asks the detector provider first
 * and the use case provider second, then hands both to the static method, which invokes the module
 * and rejects null. Nothing is cached, so each get() constructs a fresh
 * BusinessCardsScannerViewModel.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;

import javax.inject.Provider;

/**
 * Holds only final references set once in the constructor, so one instance can serve any number of
 * get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultipleObjectsDetectorModule_ProvideBusinessCardsScannerViewModelFactory implements Factory<ViewModel> {
  private final MultipleObjectsDetectorModule module;

  private final Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  private final Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider;

  public MultipleObjectsDetectorModule_ProvideBusinessCardsScannerViewModelFactory(
      MultipleObjectsDetectorModule module,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider) {
    this.module = module;
    this.multipleObjectsDetectorProvider = multipleObjectsDetectorProvider;
    this.detectSaveMultipleObjectsUseCaseProvider = detectSaveMultipleObjectsUseCaseProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates the arguments left to right: if the detector provider throws, the use case
    // provider is never asked.
    return provideBusinessCardsScannerViewModel(module, multipleObjectsDetectorProvider.get(), detectSaveMultipleObjectsUseCaseProvider.get());
  }

  public static MultipleObjectsDetectorModule_ProvideBusinessCardsScannerViewModelFactory create(
      MultipleObjectsDetectorModule module,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider) {
    return new MultipleObjectsDetectorModule_ProvideBusinessCardsScannerViewModelFactory(module, multipleObjectsDetectorProvider, detectSaveMultipleObjectsUseCaseProvider);
  }

  public static ViewModel provideBusinessCardsScannerViewModel(
      MultipleObjectsDetectorModule instance, MultipleObjectsDetector multipleObjectsDetector,
      DetectSaveMultipleObjectsUseCase detectSaveMultipleObjectsUseCase) {
    // Returns exactly the module's object, or throws a NullPointerException when that object is
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideBusinessCardsScannerViewModel(multipleObjectsDetector, detectSaveMultipleObjectsUseCase));
  }
}
