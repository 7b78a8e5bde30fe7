/*
 * Adapts the module's medical certificate method to Factory<ViewModel>. The constructor captures
 * the module and two providers. get() resolves the recognizer and then the whole repository set,
 * in that order, and passes them through the static method, which calls the module and throws on a
 * null result. Each get() therefore builds a separate view model, while the recognizer and the set
 * are shared only as far as their providers cache them.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.ui.result.ResultRepository;
import java.util.Set;
import javax.inject.Provider;

/**
 * Factory for the view model provided by MedicalCertificateRecognizerModule.provideMedicalCertificateCameraViewModel. It caches nothing; the component wraps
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
public final class MedicalCertificateRecognizerModule_ProvideMedicalCertificateCameraViewModelFactory implements Factory<ViewModel> {
  private final MedicalCertificateRecognizerModule module;

  private final Provider<MedicalCertificateRecognizer> mcScannerProvider;

  // Supplies the complete set of repositories; picking one of them happens inside the module
  // method, not here.
  private final Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  public MedicalCertificateRecognizerModule_ProvideMedicalCertificateCameraViewModelFactory(MedicalCertificateRecognizerModule module, Provider<MedicalCertificateRecognizer> mcScannerProvider, Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider) {
    this.module = module;
    this.mcScannerProvider = mcScannerProvider;
    this.resultRepositoriesProvider = resultRepositoriesProvider;
  }

  @Override
  public ViewModel get() {
    // Both providers are queried on every call, so a provider that throws aborts construction
    // before the module is touched.
    return provideMedicalCertificateCameraViewModel(module, mcScannerProvider.get(), resultRepositoriesProvider.get());
  }

  public static MedicalCertificateRecognizerModule_ProvideMedicalCertificateCameraViewModelFactory create(MedicalCertificateRecognizerModule module, Provider<MedicalCertificateRecognizer> mcScannerProvider, Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider) {
    return new MedicalCertificateRecognizerModule_ProvideMedicalCertificateCameraViewModelFactory(module, mcScannerProvider, resultRepositoriesProvider);
  }

  // Usable without a factory instance; the arguments are passed through unchecked, and only the
  // returned value is null-checked.
  public static ViewModel provideMedicalCertificateCameraViewModel(MedicalCertificateRecognizerModule instance, MedicalCertificateRecognizer mcScanner, Set<ResultRepository<Object>> resultRepositories) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateCameraViewModel(mcScanner, resultRepositories));
  }
}
