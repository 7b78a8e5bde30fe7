/*
 * Assembles the object graph behind the medical certificate recognizer screen and injects it into
 * MedicalCertificateRecognizerActivity. Builder gathers three modules and the parent
 * SDKUIComponent, and build() hands them to the private implementation, whose constructor wires
 * every provider once in initialize. Parent values flow through SdkUiProvider into two view model
 * factories. Those view models are collected into a map keyed by class, and the map feeds the
 * single ViewModelProvider.Factory. inject() then writes the parent's camera UI settings and that
 * factory into the activity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.ui.di.modules.MedicalCertificateRecognizerModule;
import io.gallero.sdk.ui.di.modules.MedicalCertificateRecognizerModule_ProvideMedicalCertificateCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mc.BaseMedicalCertificateRecognizerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel;
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * Entry point for the MedicalCertificateRecognizer graph, written in the style of the generated components: only
 * sDKUIComponent is required, the modules are default-constructed when left unset.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMedicalCertificateRecognizerComponent {
  private DaggerMedicalCertificateRecognizerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // One instance per build() call. Providers wrapped in DoubleCheck cache per instance, so two
  // built components give two separate sets of view models and factories.
  private static final class MedicalCertificateRecognizerComponentImpl implements MedicalCertificateRecognizerComponent {
    /**
     * Held beside the providers because inject() reads cameraUiSettings straight from the parent
     * instead of through a provider field.
     */
    private final SDKUIComponent sDKUIComponent;

    private Provider<MedicalCertificateRecognizer> mcScannerProvider;

    private Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ViewModel> provideMedicalCertificateCameraViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    /**
     * Holds providers rather than instances, so a view model is only created when its own provider
     * is asked.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private MedicalCertificateRecognizerComponentImpl(MedicalCertificateRecognizerModule medicalCertificateRecognizerModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam,
        PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(medicalCertificateRecognizerModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MedicalCertificateRecognizerModule medicalCertificateRecognizerModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // Nothing is read from the parent here; each lookup happens when get() is first called on
      // the provider that needs it.
      this.mcScannerProvider = new SdkUiProvider<MedicalCertificateRecognizer>(sDKUIComponentParam, SdkUiProvider.MCSCANNER);
      this.resultRepositoriesProvider = new SdkUiProvider<Set<ResultRepository<Object>>>(sDKUIComponentParam, SdkUiProvider.RESULTREPOSITORIES);
      this.provideContextProvider = new SdkUiProvider<Context>(sDKUIComponentParam, SdkUiProvider.PROVIDECONTEXT);
      // DoubleCheck makes this view model one instance per component: the first get() builds it,
      // pulling the recognizer and the repository set once, and later calls return the cached
      // object.
      this.provideMedicalCertificateCameraViewModelProvider = DoubleCheck.provider(MedicalCertificateRecognizerModule_ProvideMedicalCertificateCameraViewModelFactory.create(medicalCertificateRecognizerModuleParam, mcScannerProvider, resultRepositoriesProvider));
      // Left unscoped, so each get() builds a fresh use case with its own Context lookup.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // Sized for its two entries, and built only after both providers exist, since it captures
      // the provider objects themselves.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MedicalCertificateCameraViewModel.class, provideMedicalCertificateCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
      // Cached so every inject() on this component receives the same factory over the same map.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(MedicalCertificateRecognizerActivity activity) {
      // checkNotNullFromComponent throws a NullPointerException when the parent returns null, so a
      // parent without camera settings fails here, at injection time.
      NFBaseActivity_MembersInjector.injectCameraUiSettings(activity, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseMedicalCertificateRecognizerActivity_MembersInjector.injectFactory(activity, bindViewModelFactoryProvider.get());
    }

    /**
     * Forwards to the parent component on every get() without caching.
     */
    private static final class SdkUiProvider<T> implements Provider<T> {
      /**
       * Selectors for the parent method that get() calls; each must stay distinct, or two
       * providers would return the same value.
       */
      static final int MCSCANNER = 0;
      static final int RESULTREPOSITORIES = 1;
      static final int PROVIDECONTEXT = 2;

      private final SDKUIComponent sDKUIComponent;

      private final int which;

      SdkUiProvider(SDKUIComponent sDKUIComponent, int which) {
        this.sDKUIComponent = sDKUIComponent;
        this.which = which;
      }

      @Override
      public T get() {
        // The cast is unchecked. Each selector must be paired with its matching type, for example
        // SdkUiProvider<Context> with PROVIDECONTEXT; otherwise the mismatch shows only as a
        // ClassCastException where the value is used.
        switch (which) {
          case MCSCANNER:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.mcScanner());
          case RESULTREPOSITORIES:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.resultRepositories());
          case PROVIDECONTEXT:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
          default:
            // An unknown selector is not caught by the constructor; it fails here, on the first
            // get().
            throw new AssertionError(which);
        }
      }
    }
  }

  public static final class Builder {
    private MedicalCertificateRecognizerModule medicalCertificateRecognizerModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException, so passing null cannot be used
     * to fall back to a default module.
     */
    public Builder medicalCertificateRecognizerModule(MedicalCertificateRecognizerModule medicalCertificateRecognizerModule) {
      this.medicalCertificateRecognizerModule = Preconditions.checkNotNull(medicalCertificateRecognizerModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * Defaults are written back into the builder, so a second build() reuses the same module
     * objects while still creating a new component.
     */
    public MedicalCertificateRecognizerComponent build() {
      if (medicalCertificateRecognizerModule == null) {
        this.medicalCertificateRecognizerModule = new MedicalCertificateRecognizerModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // Throws IllegalStateException when sDKUIComponent was never set; it is the one input with
      // no default.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new MedicalCertificateRecognizerComponentImpl(medicalCertificateRecognizerModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
