/*
 * Dagger factory for the cheque camera view model: it holds the module and one Provider per
 * dependency, and on each get() it pulls current dependency values and passes them to
 * CheckRecognizerModule.provideCheckCameraViewModel through the static helper. The helper turns a
 * null from the module method into a NullPointerException. Providers are read only inside get(),
 * so building this factory resolves none of them.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.gallero.sdk.check.CheckRecognizer;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.result.ResultRepository;
import java.util.Set;
import javax.inject.Provider;

/**
 * Factory for the view model provided by CheckRecognizerModule.provideCheckCameraViewModel. It caches nothing; the component wraps
 * it in DoubleCheck.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CheckRecognizerModule_ProvideCheckCameraViewModelFactory implements Factory<ViewModel> {
  private final CheckRecognizerModule module;

  private final Provider<CheckRecognizer> checkRecognizerProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<ContourDetector> contourDetectorProvider;

  // Kotlin's Set<@JvmSuppressWildcards ResultRepository<Any>> appears in Java as
  // Set<ResultRepository<Object>>; the whole set is passed on and repositoryFor searches it in the
  // module.
  private final Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  public CheckRecognizerModule_ProvideCheckCameraViewModelFactory(CheckRecognizerModule module, Provider<CheckRecognizer> checkRecognizerProvider, Provider<ImageProcessor> imageProcessorProvider, Provider<ContourDetector> contourDetectorProvider, Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider) {
    this.module = module;
    this.checkRecognizerProvider = checkRecognizerProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.contourDetectorProvider = contourDetectorProvider;
    this.resultRepositoriesProvider = resultRepositoriesProvider;
  }

  @Override
  public ViewModel get() {
    // The four providers are read left to right on every call, so unscoped dependencies are
    // rebuilt for each view model; a provider that throws stops the call before the module runs.
    return provideCheckCameraViewModel(module, checkRecognizerProvider.get(), imageProcessorProvider.get(), contourDetectorProvider.get(), resultRepositoriesProvider.get());
  }

  // Same as the constructor; no argument is checked for null.
  public static CheckRecognizerModule_ProvideCheckCameraViewModelFactory create(CheckRecognizerModule module, Provider<CheckRecognizer> checkRecognizerProvider, Provider<ImageProcessor> imageProcessorProvider, Provider<ContourDetector> contourDetectorProvider, Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider) {
    return new CheckRecognizerModule_ProvideCheckCameraViewModelFactory(module, checkRecognizerProvider, imageProcessorProvider, contourDetectorProvider, resultRepositoriesProvider);
  }

  public static ViewModel provideCheckCameraViewModel(CheckRecognizerModule instance, CheckRecognizer checkRecognizer, ImageProcessor imageProcessor, ContourDetector contourDetector, Set<ResultRepository<Object>> resultRepositories) {
    // Callable with dependencies already resolved, without going through the providers.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckCameraViewModel(checkRecognizer, imageProcessor, contourDetector, resultRepositories));
  }
}
