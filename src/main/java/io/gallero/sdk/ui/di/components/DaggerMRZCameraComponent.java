/*
 * Builds the dependency graph for the MRZ scanner activity from an MrzModule, a view model factory
 * module, a permissions module and a parent SDKUIComponent. Unlike the modules, which the builder
 * can default, both MrzModule and the parent must be supplied before build(). initialize wires a
 * memoized scanning session into the MRZ camera view model and pairs that view model with
 * PermissionViewModel in a class-keyed map. inject then gives the activity camera UI settings from
 * the parent and the single memoized ViewModelProvider.Factory built over that map.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mrz.BaseMRZScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity;
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMRZCameraComponent {
  private DaggerMRZCameraComponent() {
  }

  // A new Builder per call, so separate builds get independent sessions, view models and
  // factories.
  public static Builder builder() {
    return new Builder();
  }

  // One graph per build(). The Provider fields are filled once in initialize and left unchanged
  // afterwards.
  private static final class MRZCameraComponentImpl implements MRZCameraComponent {
    private final SDKUIComponent sDKUIComponent;

    private final MRZCameraComponentImpl mRZCameraComponentImpl = this;

    private Provider<MRZScanner> mrzScannerProvider;

    private Provider<Context> provideContextProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Memoized per component, so the MRZ camera view model receives the same session object each
     * time it is created here.
     */
    private Provider<MrzScanningSession> provideMrzScanningSession$rtu_ui_bundle_releaseProvider;

    private Provider<ViewModel> provideMrzCameraViewModelProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    /**
     * The builder has already confirmed that MrzModule and the parent are present and has
     * defaulted the other two modules.
     */
    private MRZCameraComponentImpl(MrzModule mrzModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(mrzModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MrzModule mrzModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // Ordering is required because factories capture providers when they are created. The
      // scanner and the session both precede the MRZ view model that takes them, Context precedes
      // the use case, both view models precede the map, and the map precedes the factory binding.
      this.mrzScannerProvider = new MrzScannerProvider(sDKUIComponentParam);
      // The session is built from the module alone and cached by DoubleCheck; it does not depend
      // on the parent.
      this.provideMrzScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory.create(mrzModuleParam));
      // Also cached, so every request through this component yields one MRZ camera view model.
      this.provideMrzCameraViewModelProvider = DoubleCheck.provider(MrzModule_ProvideMrzCameraViewModelFactory.create(mrzModuleParam, mrzScannerProvider, provideMrzScanningSession$rtu_ui_bundle_releaseProvider));
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Unscoped: each get returns a new use case built from the Context provider.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // Exactly two put calls, matching builder(2).
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MrzCameraViewModel.class, provideMrzCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
      // Memoized, so repeated inject calls share one factory.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(MRZScannerActivity mrzScannerActivity) {
      injectMRZScannerActivity(mrzScannerActivity);
    }

    private MRZScannerActivity injectMRZScannerActivity(MRZScannerActivity instance) {
      // The settings are read from the parent at each injection, and a null result throws
      // NullPointerException. The factory is fetched afterwards and created only on the first
      // call.
      NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseMRZScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Exposes the parent's mrzScanner() as a Provider. It asks the parent on every get and throws
     * NullPointerException on a null result.
     */
    private static final class MrzScannerProvider implements Provider<MRZScanner> {
      private final SDKUIComponent sDKUIComponent;

      MrzScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public MRZScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.mrzScanner());
      }
    }

    /**
     * Same pattern for the parent's Context.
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

  // Setters reject null with NullPointerException, so a null field at build time means that setter
  // was never called.
  public static final class Builder {
    private MrzModule mrzModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder mrzModule(MrzModule mrzModule) {
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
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
     * MrzModule has no fallback: omitting mrzModule(...) throws IllegalStateException before any
     * other check runs. The factory and permissions modules default to new instances, and the
     * parent is checked last, so builder().mrzModule(m).build() still fails because the parent is
     * missing.
     */
    public MRZCameraComponent build() {
      Preconditions.checkBuilderRequirement(mrzModule, MrzModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new MRZCameraComponentImpl(mrzModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
