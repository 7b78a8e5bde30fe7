/*
 * Wires the license plate scanner activity's dependencies from a camera view module, a view model
 * factory module, a permissions module and a parent SDKUIComponent. build() on the Builder
 * constructs the graph once. Each later inject call sets the activity's camera UI settings and a
 * ViewModelProvider.Factory. That factory draws on a map holding two memoized view model
 * providers: LicensePlateScannerCameraViewModel and PermissionViewModel. The LicensePlateScanner
 * and Context are read from the parent whenever a dependent object is created.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.licenseplate.BaseLicensePlateScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerLicensePlateScannerComponent {
  private DaggerLicensePlateScannerComponent() {
  }

  // Returns a new Builder per call; components built from separate builders share nothing but the
  // parent they are given.
  public static Builder builder() {
    return new Builder();
  }

  // One graph per build() call. Every Provider field is set during construction by initialize and
  // not changed afterwards.
  private static final class LicensePlateScannerComponentImpl implements LicensePlateScannerComponent {
    /**
     * Used by injectLicensePlateScannerActivity to read cameraUiSettings at each injection.
     */
    private final SDKUIComponent sDKUIComponent;

    private final LicensePlateScannerComponentImpl licensePlateScannerComponentImpl = this;

    private Provider<LicensePlateScanner> licensePlateScannerProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Holds the two class-to-provider entries that the bound factory consults when the activity
     * asks for a view model.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModel> provideLicensePlateViewModelProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    /**
     * By the time this runs, the builder has defaulted any missing module and verified that the
     * parent is present.
     */
    private LicensePlateScannerComponentImpl(LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(licensePlateScannerCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam, final PermissionsModule permissionsModuleParam,
        final SDKUIComponent sDKUIComponentParam) {
      // Each provider must exist before the factory that captures it is created. The scanner comes
      // before the plate view model, Context before the permission use case, both view models
      // before the map, and the map before the factory binding. A different order would capture a
      // null field.
      this.licensePlateScannerProvider = new LicensePlateScannerProvider(sDKUIComponentParam);
      // DoubleCheck caches the first view model it creates, so this component always returns the
      // same plate view model.
      this.provideLicensePlateViewModelProvider = DoubleCheck.provider(LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory.create(licensePlateScannerCameraViewModuleParam, licensePlateScannerProvider));
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Unscoped: a new CheckCameraPermissionUseCase is made on every get, built from the Context
      // provider.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // Two entries, matching the capacity passed to builder(2).
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(LicensePlateScannerCameraViewModel.class, provideLicensePlateViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
      // Memoized, so every inject on this component receives the same factory instance.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(LicensePlateScannerActivity licensePlateScannerActivity) {
      injectLicensePlateScannerActivity(licensePlateScannerActivity);
    }

    private LicensePlateScannerActivity injectLicensePlateScannerActivity(
        LicensePlateScannerActivity instance) {
      // The settings come from the parent on each call, and a null result throws
      // NullPointerException. The factory get that follows creates the factory only on the first
      // injection.
      NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseLicensePlateScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Bridges the parent's licensePlateScanner() accessor into a Provider. It does not cache, so
     * each get calls the parent and throws NullPointerException if the parent returns null.
     */
    private static final class LicensePlateScannerProvider implements Provider<LicensePlateScanner> {
      private final SDKUIComponent sDKUIComponent;

      LicensePlateScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public LicensePlateScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.licensePlateScanner());
      }
    }

    /**
     * Bridges the parent's provideContext() the same way, with no caching and rejecting null.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final SDKUIComponent sDKUIComponent;

      ProvideContextProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
      }
    }
  }

  // Gathers the inputs for build(). Each setter throws NullPointerException on a null argument
  // instead of storing it.
  public static final class Builder {
    private LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder licensePlateScannerCameraViewModule(
        LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModule) {
      this.licensePlateScannerCameraViewModule = Preconditions.checkNotNull(licensePlateScannerCameraViewModule);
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
     * Missing modules are replaced with new no-argument instances; only the parent is required. If
     * sDKUIComponent(...) was never called, checkBuilderRequirement throws IllegalStateException
     * and no component is built.
     */
    public LicensePlateScannerComponent build() {
      if (licensePlateScannerCameraViewModule == null) {
        this.licensePlateScannerCameraViewModule = new LicensePlateScannerCameraViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new LicensePlateScannerComponentImpl(licensePlateScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
