/*
 * Builds the dependency graph for the barcode scanner screen and injects it into
 * BarcodeScannerActivity. The Builder collects the modules and the parent SDKUIComponent, and
 * build creates the implementation. Its initialize wires providers in dependency order, ending in
 * a view model factory fed by a map keyed by view model class. Shared SDK objects are fetched from
 * the parent component on each request, while the two view models and the factory are memoised per
 * component instance. Injection sets the camera UI settings first and then the factory on the
 * activity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.BarcodeModule;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeScanningSessionFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Entry point for the barcode camera graph. Its Builder requires the barcode module, which holds
 * the screen's scanning session.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerBarcodeCameraComponent {
  // There are no instances; entry is only through builder().
  private DaggerBarcodeCameraComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Holds the wired providers; one instance serves every inject call made on it.
  private static final class BarcodeCameraComponentImpl implements BarcodeCameraComponent {
    /**
     * Kept after initialize because injection reads cameraUiSettings from it directly.
     */
    private final SDKUIComponent sDKUIComponent;

    private Provider<BarcodeScanningSession> provideBarcodeScanningSessionProvider;

    private Provider<GalleroBarcodeDetector> barcodeDetectorProvider;

    private Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

    private Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

    private Provider<IDispatchersProvider> provideDispatchersProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> providePermissionViewModelProvider;

    /**
     * Feeds the view model factory: the keys are view model classes and the values are their
     * memoised providers.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    /**
     * Stores the parent, then wires all providers, so none is null once the constructor returns.
     */
    private BarcodeCameraComponentImpl(BarcodeModule barcodeModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(barcodeModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
    }

    /**
     * The session provider hands out the module's one session, so every view model built here
     * shares it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BarcodeModule barcodeModuleParam, final ViewModelFactoryModule viewModelFactoryModuleParam, final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      this.provideBarcodeScanningSessionProvider = BarcodeModule_ProvideBarcodeScanningSessionFactory.create(barcodeModuleParam);
      // Each get asks the parent component again; this wrapper caches nothing.
      this.barcodeDetectorProvider = new BarcodeDetectorProvider(sDKUIComponentParam);
      // Unscoped, so every get builds a new use case. Each use case gets its own storage and IO
      // processor wrappers over the same parent.
      this.saveBarcodeTakenPictureUseCaseProvider = SaveBarcodeTakenPictureUseCase_Factory.create(new BarcodeFileStorageProvider(sDKUIComponentParam), new ImageFileIOProcessorProvider(sDKUIComponentParam));
      this.saveBarcodePreviewFrameUseCaseProvider = SaveBarcodePreviewFrameUseCase_Factory.create(new BarcodeFileStorageProvider(sDKUIComponentParam), new ImageFileIOProcessorProvider(sDKUIComponentParam));
      this.provideDispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      // DoubleCheck memoises: the first get builds the view model from the detector, session, both
      // save use cases and dispatchers, and later gets return that same instance.
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeCameraViewModelFactory.create(barcodeModuleParam, barcodeDetectorProvider, provideBarcodeScanningSessionProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, provideDispatchersProvider));
      // Permission checking needs only the Context from the parent component.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(new ProvideContextProvider(sDKUIComponentParam));
      // Also memoised, so there is one PermissionViewModel per component.
      this.providePermissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // Two entries, sized up front; a view model class missing from this map has no provider in
      // this graph.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(BarcodeCameraViewModel.class, provideBarcodeCameraViewModelProvider).put(PermissionViewModel.class, providePermissionViewModelProvider).build();
      // Built last because it depends on the finished map; it is memoised, so every injection gets
      // the same factory.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(BarcodeScannerActivity barcodeScannerActivity) {
      // Delegates to the private injector and drops its return value.
      injectBarcodeScannerActivity(barcodeScannerActivity);
    }

    /**
     * Sets the base activity's camera UI settings, then the barcode activity's view model factory,
     * and returns the same instance.
     */
    private BarcodeScannerActivity injectBarcodeScannerActivity(BarcodeScannerActivity instance) {
      // A null cameraUiSettings from the parent throws here rather than being injected.
      NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseBarcodeScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts the parent's barcodeDetector() to a Provider so module factories can depend on it.
     */
    private static final class BarcodeDetectorProvider implements Provider<GalleroBarcodeDetector> {
      private final SDKUIComponent sDKUIComponent;

      BarcodeDetectorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public GalleroBarcodeDetector get() {
        // Throws NullPointerException if the parent returns null; the same check guards each
        // adapter below.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeDetector());
      }
    }

    /**
     * Adapter over barcodeFileStorage(); a new one is made for each use case that needs it.
     */
    private static final class BarcodeFileStorageProvider implements Provider<BarcodeFileStorage> {
      private final SDKUIComponent sDKUIComponent;

      BarcodeFileStorageProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public BarcodeFileStorage get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeFileStorage());
      }
    }

    /**
     * Adapter over imageFileIOProcessor(), likewise created once per use case.
     */
    private static final class ImageFileIOProcessorProvider implements Provider<ImageFileIOProcessor> {
      private final SDKUIComponent sDKUIComponent;

      ImageFileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public ImageFileIOProcessor get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageFileIOProcessor());
      }
    }

    /**
     * Adapter over provideContext(), used only by the permission use case.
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

  // The barcode module is mandatory, as is the parent component; the other modules default to new instances.
  public static final class Builder {
    private BarcodeModule barcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder barcodeModule(BarcodeModule barcodeModule) {
      // Null arguments throw immediately rather than at build time.
      this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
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

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    /**
     * The parent that supplies the detector, storage, IO processor, context and camera UI
     * settings.
     */
    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * Checks run in order: the barcode module first, then the defaults are filled, then the parent
     * is checked. A missing required part throws IllegalStateException naming its class.
     */
    public BarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      // Each build call makes a new graph, so view models memoised in one component are not shared
      // with another.
      return new BarcodeCameraComponentImpl(barcodeModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }
}
