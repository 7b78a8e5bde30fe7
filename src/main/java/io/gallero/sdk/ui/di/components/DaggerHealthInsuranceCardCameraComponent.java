/*
 * Assembles the dependencies for the health insurance card scanner activity from three modules and
 * a parent SDKUIComponent, then fills that activity's injected members. A caller obtains a
 * Builder, may supply modules, must set the parent component and calls build(), which wires every
 * provider once in initialize. inject gives the activity camera UI settings read straight from the
 * parent, plus a ViewModelProvider.Factory backed by a two-entry map from view model class to
 * provider. The scanner and Context are fetched from the parent on demand, while both view models
 * and the factory are memoized per component instance.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.hic.BaseHealthInsuranceCardScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerHealthInsuranceCardCameraComponent {
  private DaggerHealthInsuranceCardCameraComponent() {
  }

  // Each call returns a fresh Builder, so every build() yields a separate graph with its own
  // memoized view models and factory.
  public static Builder builder() {
    return new Builder();
  }

  // Holds one wired graph; every Provider field below is assigned only inside initialize, during
  // construction, and is not reassigned afterwards.
  private static final class HealthInsuranceCardCameraComponentImpl implements HealthInsuranceCardCameraComponent {
    /**
     * Kept so that each inject call can read cameraUiSettings from the parent; the nested
     * providers capture their own reference to it.
     */
    private final SDKUIComponent sDKUIComponent;

    private final HealthInsuranceCardCameraComponentImpl healthInsuranceCardCameraComponentImpl = this;

    private Provider<HealthInsuranceCardScanner> ehicScannerProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Maps HealthInsuranceCardCameraViewModel and PermissionViewModel to their providers; the
     * factory binding receives this map so it can create a view model when handed its class.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModel> provideHealthInsuranceCardCameraViewModelProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    /**
     * Module and parent arguments arrive non-null, because the builder either rejected null,
     * substituted a default module or failed on a missing parent.
     */
    private HealthInsuranceCardCameraComponentImpl(HealthInsuranceCardCameraModule healthInsuranceCardCameraModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(healthInsuranceCardCameraModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final HealthInsuranceCardCameraModule healthInsuranceCardCameraModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam, final PermissionsModule permissionsModuleParam,
        final SDKUIComponent sDKUIComponentParam) {
      // Order matters because each provider is captured by the factory created after it. The
      // scanner provider precedes the card view model, Context precedes the permission use case,
      // both view models precede the map, and the map precedes the factory binding. Reordering
      // would pass a still-null field into a factory.
      this.ehicScannerProvider = new EhicScannerProvider(sDKUIComponentParam);
      // DoubleCheck memoizes, so the first get creates the card camera view model and every later
      // get on this component returns that same instance.
      this.provideHealthInsuranceCardCameraViewModelProvider = DoubleCheck.provider(HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory.create(healthInsuranceCardCameraModuleParam, ehicScannerProvider));
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Not wrapped in DoubleCheck, so each get on this provider builds a new use case from the
      // Context provider.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      // The permission view model is memoized the same way as the card view model above.
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // The builder's capacity of 2 equals the number of put calls.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(HealthInsuranceCardCameraViewModel.class, provideHealthInsuranceCardCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
      // Memoized too, so repeated inject calls on one component hand out one shared factory
      // object.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(HealthInsuranceCardScannerActivity healthInsuranceCardScannerActivity) {
      injectHealthInsuranceCardScannerActivity(healthInsuranceCardScannerActivity);
    }

    private HealthInsuranceCardScannerActivity injectHealthInsuranceCardScannerActivity(
        HealthInsuranceCardScannerActivity instance) {
      // Camera settings are read from the parent on every injection, and a null result throws
      // NullPointerException. The factory is fetched next, which creates it on the first injection
      // only.
      NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseHealthInsuranceCardScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts the parent's ehicScanner() accessor to Provider. Nothing is cached here: each get
     * asks the parent again and throws NullPointerException if it returns null.
     */
    private static final class EhicScannerProvider implements Provider<HealthInsuranceCardScanner> {
      private final SDKUIComponent sDKUIComponent;

      EhicScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public HealthInsuranceCardScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.ehicScanner());
      }
    }

    /**
     * Same adapter for the parent's Context. It asks afresh on each get and rejects null.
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

  // Collects modules and the parent component. Each setter throws NullPointerException on null, so
  // a null field at build time means that setter was never called.
  public static final class Builder {
    private HealthInsuranceCardCameraModule healthInsuranceCardCameraModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder healthInsuranceCardCameraModule(
        HealthInsuranceCardCameraModule healthInsuranceCardCameraModule) {
      this.healthInsuranceCardCameraModule = Preconditions.checkNotNull(healthInsuranceCardCameraModule);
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
     * The three modules fall back to fresh no-argument instances, but the parent is mandatory. For
     * example, builder().sDKUIComponent(parent).build() succeeds with default modules, while
     * builder().build() throws IllegalStateException from checkBuilderRequirement.
     */
    public HealthInsuranceCardCameraComponent build() {
      if (healthInsuranceCardCameraModule == null) {
        this.healthInsuranceCardCameraModule = new HealthInsuranceCardCameraModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new HealthInsuranceCardCameraComponentImpl(healthInsuranceCardCameraModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
