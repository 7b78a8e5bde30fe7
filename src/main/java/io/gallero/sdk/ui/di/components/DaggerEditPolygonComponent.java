/*
 * Wires the dependencies of the polygon editing (cropping) screen. A builder gathers modules and
 * an SDKUIComponent, and build() creates a private implementation whose constructor sets up every
 * provider once. The page processor, contour detector and page file storage come from the
 * SDKUIComponent through bridge providers. EditPolygonModule turns them into crop-and-rotate and
 * polygon detection use cases, and then into a single cached EditPolygonViewModel. That view model
 * is reached through a one-entry class map behind a ViewModelProvider.Factory, which inject()
 * places into a CroppingActivity together with the camera UI settings and the value of
 * sapManager().
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideCropAndRotateUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideEditPolygonViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.CroppingActivity;
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import java.util.Map;

import javax.inject.Provider;

/**
 * Instances come only from builder(); the private constructor blocks direct construction.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEditPolygonComponent {
  private DaggerEditPolygonComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ViewModelFactoryModule viewModelFactoryModule;

    private EditPolygonModule editPolygonModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder editPolygonModule(EditPolygonModule editPolygonModule) {
      this.editPolygonModule = Preconditions.checkNotNull(editPolygonModule);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * Unlike the factory and dispatcher modules, EditPolygonModule has no default. An unset
     * EditPolygonModule or SDKUIComponent makes build() throw IllegalStateException, and the
     * module is checked first.
     */
    public EditPolygonComponent build() {
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      Preconditions.checkBuilderRequirement(editPolygonModule, EditPolygonModule.class);
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new EditPolygonComponentImpl(viewModelFactoryModule, editPolygonModule, dispatchersModule, sDKUIComponent);
    }
  }

  // Provider fields are assigned once during construction and read afterwards by inject() and by
  // the providers built from them.
  private static final class EditPolygonComponentImpl implements EditPolygonComponent {
    private final SDKUIComponent sDKUIComponent;

    private final EditPolygonComponentImpl editPolygonComponentImpl = this;

    private Provider<PageProcessor> pageProcessorProvider;

    private Provider<CropAndRotateUseCase> provideCropAndRotateUseCaseProvider;

    private Provider<ContourDetector> contourDetectorProvider;

    private Provider<PageFileStorage> pageFileStorageProvider;

    private Provider<DetectPolygonOnPageUseCase> provideDetectPolygonOnPageUseCaseProvider;

    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<ViewModel> provideEditPolygonViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private EditPolygonComponentImpl(ViewModelFactoryModule viewModelFactoryModuleParam,
        EditPolygonModule editPolygonModuleParam, DispatchersModule dispatchersModuleParam,
        SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(viewModelFactoryModuleParam, editPolygonModuleParam, dispatchersModuleParam, sDKUIComponentParam);
    }

    private void initialize(final ViewModelFactoryModule viewModelFactoryModuleParam,
        final EditPolygonModule editPolygonModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // Each create(...) captures the provider field's value as it is now, so a dependency must be
      // assigned on an earlier line than the factory that receives it. Reordering would pass null
      // into the factory.
      this.pageProcessorProvider = new PageProcessorProvider(sDKUIComponentParam);
      // Neither use case provider is cached, so each get() builds a new use case. Both are passed
      // only to the view model factory below, whose result is cached.
      this.provideCropAndRotateUseCaseProvider = EditPolygonModule_ProvideCropAndRotateUseCaseFactory.create(editPolygonModuleParam, pageProcessorProvider);
      this.contourDetectorProvider = new ContourDetectorProvider(sDKUIComponentParam);
      this.pageFileStorageProvider = new PageFileStorageProvider(sDKUIComponentParam);
      this.provideDetectPolygonOnPageUseCaseProvider = EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory.create(editPolygonModuleParam, contourDetectorProvider, pageFileStorageProvider);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      // DoubleCheck keeps the first EditPolygonViewModel it builds, so all lookups through this
      // component's factory share one instance. Its use cases and dispatchers are resolved only on
      // that first get().
      this.provideEditPolygonViewModelProvider = DoubleCheck.provider(EditPolygonModule_ProvideEditPolygonViewModelFactory.create(editPolygonModuleParam, provideCropAndRotateUseCaseProvider, provideDetectPolygonOnPageUseCaseProvider, provideBarcodeCameraViewModelProvider));
      // The map has exactly one entry, so this factory can produce only EditPolygonViewModel. Its
      // value is a provider, so nothing is built until the factory asks for that class.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(EditPolygonViewModel.class, provideEditPolygonViewModelProvider).build();
      // The factory is also cached, so each activity injected by this component shares it.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(CroppingActivity croppingActivity) {
      injectCroppingActivity(croppingActivity);
    }

    /**
     * Fields are set in a fixed order: camera UI settings, then the factory, then the sapManager()
     * value. Both SDKUIComponent values are read again on every injection, and a null result
     * throws NullPointerException. The returned instance is ignored by inject().
     */
    private CroppingActivity injectCroppingActivity(CroppingActivity instance) {
      NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseCroppingActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      BaseCroppingActivity_MembersInjector.injectSapManager(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.sapManager()));
      return instance;
    }

    /**
     * Bridge providers keep no cache: each get() asks the SDKUIComponent again and rejects a null
     * result with NullPointerException. The lifetime of the returned object is therefore up to the
     * SDKUIComponent.
     */
    private static final class PageProcessorProvider implements Provider<PageProcessor> {
      private final SDKUIComponent sDKUIComponent;

      PageProcessorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public PageProcessor get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageProcessor());
      }
    }

    private static final class ContourDetectorProvider implements Provider<ContourDetector> {
      private final SDKUIComponent sDKUIComponent;

      ContourDetectorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public ContourDetector get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.contourDetector());
      }
    }

    private static final class PageFileStorageProvider implements Provider<PageFileStorage> {
      private final SDKUIComponent sDKUIComponent;

      PageFileStorageProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public PageFileStorage get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageFileStorage());
      }
    }
  }
}
