/*
 * Assembles the object graph for the multiple objects detector screen and injects it into
 * MultipleObjectsDetectorFragment. Builder collects three modules and the required parent
 * SDKUIComponent, and build() hands them to the private implementation. Its initialize wires the
 * parent lookups as lambdas and combines the detector, page storage and page processor into a save
 * use case. From that use case and the camera permission check it builds two cached view models,
 * which reach one cached ViewModelProvider.Factory through a class-keyed map. inject() later
 * writes the parent's camera settings and that factory into the fragment.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.ui.di.modules.MultipleObjectsDetectorModule;
import io.gallero.sdk.ui.di.modules.MultipleObjectsDetectorModule_ProvideBusinessCardsScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase_Factory;
import io.gallero.sdk.ui.view.multiple_objects.BaseMultipleObjectsDetectorFragment_MembersInjector;
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel;
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorFragment;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds no state and cannot be instantiated; builder() is the only entry.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMultipleObjectsDetectorComponent {
  private DaggerMultipleObjectsDetectorComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ViewModelFactoryModule viewModelFactoryModule;

    private MultipleObjectsDetectorModule multipleObjectsDetectorModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Setters reject null at once, so an explicit null never falls back to a default module.
     */
    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder multipleObjectsDetectorModule(
        MultipleObjectsDetectorModule multipleObjectsDetectorModule) {
      this.multipleObjectsDetectorModule = Preconditions.checkNotNull(multipleObjectsDetectorModule);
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
     * Missing modules are default-constructed and stored in the builder, so repeated build() calls
     * share those module objects but yield separate components. A missing sDKUIComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public MultipleObjectsDetectorComponent build() {
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (multipleObjectsDetectorModule == null) {
        this.multipleObjectsDetectorModule = new MultipleObjectsDetectorModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new MultipleObjectsDetectorComponentImpl(viewModelFactoryModule, multipleObjectsDetectorModule, permissionsModule, sDKUIComponent);
    }
  }

  // Each instance owns its own cached view models and factory, so building the component twice
  // gives two independent graphs.
  private static final class MultipleObjectsDetectorComponentImpl implements MultipleObjectsDetectorComponent {
    /**
     * Kept as a field because injection reads cameraUiSettings from the parent directly.
     */
    private final SDKUIComponent sDKUIComponent;

    private Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

    private Provider<PageFileStorage> pageFileStorageProvider;

    private Provider<PageProcessor> pageProcessorProvider;

    private Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider;

    private Provider<ViewModel> provideBusinessCardsScannerViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> providePermissionViewModelProvider;

    /**
     * Maps each view model class to its provider; a class absent from it has no binding in this
     * graph.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private MultipleObjectsDetectorComponentImpl(ViewModelFactoryModule viewModelFactoryModuleParam,
        MultipleObjectsDetectorModule multipleObjectsDetectorModuleParam,
        PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(viewModelFactoryModuleParam, multipleObjectsDetectorModuleParam, permissionsModuleParam, sDKUIComponentParam);
    }

    private void initialize(final ViewModelFactoryModule viewModelFactoryModuleParam,
        final MultipleObjectsDetectorModule multipleObjectsDetectorModuleParam,
        final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // These lambdas call the parent on every get() and cache nothing, so whether repeated calls
      // see one object depends on the parent alone.
      this.multipleObjectsDetectorProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.multipleObjectsDetector());
      this.pageFileStorageProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.pageFileStorage());
      this.pageProcessorProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.pageProcessor());
      // Unscoped: each get() builds a new use case, and each of those pulls the detector, storage
      // and processor from the parent again.
      this.detectSaveMultipleObjectsUseCaseProvider = DetectSaveMultipleObjectsUseCase_Factory.create(multipleObjectsDetectorProvider, pageFileStorageProvider, pageProcessorProvider);
      // The detector reaches this view model twice, once directly and once inside the use case,
      // and both come from the same uncached lambda. DoubleCheck builds the view model once per
      // component, on the first get().
      this.provideBusinessCardsScannerViewModelProvider = DoubleCheck.provider(MultipleObjectsDetectorModule_ProvideBusinessCardsScannerViewModelFactory.create(multipleObjectsDetectorModuleParam, multipleObjectsDetectorProvider, detectSaveMultipleObjectsUseCaseProvider));
      this.provideContextProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.provideContext());
      // Reads the Context lazily through the lambda above, so nothing is taken from the parent
      // while wiring.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      // Cached like the scanner view model; it depends only on the permission check, not on the
      // detector path.
      this.providePermissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // Built only after both view model providers exist, since it stores the provider objects
      // themselves; its size argument matches the two entries.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(BusinessCardsScannerViewModel.class, provideBusinessCardsScannerViewModelProvider).put(PermissionViewModel.class, providePermissionViewModelProvider).build();
      // Must follow the map; DoubleCheck gives every inject() on this component the same factory.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(MultipleObjectsDetectorFragment multipleObjectsDetectorFragment) {
      // Delegates to the helper and drops its return value.
      injectMultipleObjectsDetectorFragment(multipleObjectsDetectorFragment);
    }

    private MultipleObjectsDetectorFragment injectMultipleObjectsDetectorFragment(
        MultipleObjectsDetectorFragment instance) {
      // A null from the parent's cameraUiSettings throws NullPointerException here, before the
      // factory is set.
      BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      // The factory is created on the first injection and reused for later ones.
      BaseMultipleObjectsDetectorFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }
  }
}
