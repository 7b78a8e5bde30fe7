/*
 * Builds the graph behind the check recognizer screen. build() fills in missing modules, the
 * private implementation wires providers once, and inject() gives the activity camera UI settings
 * plus a ViewModelProvider.Factory backed by a two-entry map of view model providers. Parent-owned
 * objects (recognizer, image processor, contour detector, result repositories, context) come
 * through one switch-based forwarding class, with an int code chosen per instance. The check
 * camera view model, the permission view model and the factory are each memoized per component, so
 * repeated injections from one component share them.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import io.gallero.sdk.check.CheckRecognizer;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.di.modules.CheckRecognizerModule;
import io.gallero.sdk.ui.di.modules.CheckRecognizerModule_ProvideCheckCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.check.BaseCheckRecognizerActivity_MembersInjector;
import io.gallero.sdk.ui.view.check.CheckCameraViewModel;
import io.gallero.sdk.ui.view.check.CheckRecognizerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * Entry point for the CheckRecognizer graph, written in the style of the generated components: only
 * sDKUIComponent is required, the modules are default-constructed when left unset.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerCheckRecognizerComponent {
  // Never instantiated; only builder() is used.
  private DaggerCheckRecognizerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each instance caches its own view models and factory; a second build() gets new ones.
  private static final class CheckRecognizerComponentImpl implements CheckRecognizerComponent {
    /**
     * Retained so inject() can read cameraUiSettings from the parent at injection time.
     */
    private final SDKUIComponent sDKUIComponent;

    private Provider<CheckRecognizer> checkRecognizerProvider;

    private Provider<ImageProcessor> imageProcessorProvider;

    private Provider<ContourDetector> contourDetectorProvider;

    private Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ViewModel> provideCheckCameraViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    /**
     * Holds the view model the permissions module builds from the camera permission use case; the
     * map stores it under PermissionViewModel.class.
     */
    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    /**
     * Maps each view model class to its provider rather than to an instance, so nothing is built
     * until the factory asks.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private CheckRecognizerComponentImpl(CheckRecognizerModule checkRecognizerModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam,
        PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(checkRecognizerModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CheckRecognizerModule checkRecognizerModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // Providers must be assigned before the lines that consume them, since create() captures the
      // field values at call time. Each SdkUiProvider's type argument must match its code, because
      // get() casts without checking.
      this.checkRecognizerProvider = new SdkUiProvider<CheckRecognizer>(sDKUIComponentParam, SdkUiProvider.CHECKRECOGNIZER);
      this.imageProcessorProvider = new SdkUiProvider<ImageProcessor>(sDKUIComponentParam, SdkUiProvider.IMAGEPROCESSOR);
      this.contourDetectorProvider = new SdkUiProvider<ContourDetector>(sDKUIComponentParam, SdkUiProvider.CONTOURDETECTOR);
      this.resultRepositoriesProvider = new SdkUiProvider<Set<ResultRepository<Object>>>(sDKUIComponentParam, SdkUiProvider.RESULTREPOSITORIES);
      this.provideContextProvider = new SdkUiProvider<Context>(sDKUIComponentParam, SdkUiProvider.PROVIDECONTEXT);
      // Cached, and given four forwarding providers, so the recognizer, processor, detector and
      // repositories are fetched from the parent when this view model is first built.
      this.provideCheckCameraViewModelProvider = DoubleCheck.provider(CheckRecognizerModule_ProvideCheckCameraViewModelFactory.create(checkRecognizerModuleParam, checkRecognizerProvider, imageProcessorProvider, contourDetectorProvider, resultRepositoriesProvider));
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // Expected size 2 matches the two put() calls; no raw cast is needed because both providers
      // are already typed as Provider<ViewModel>.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(CheckCameraViewModel.class, provideCheckCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
      // Memoized, so repeated injections from this component get one factory and the same cached
      // view models.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(CheckRecognizerActivity activity) {
      // If the parent returns null settings, this throws NullPointerException before the factory
      // is injected.
      NFBaseActivity_MembersInjector.injectCameraUiSettings(activity, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseCheckRecognizerActivity_MembersInjector.injectFactory(activity, bindViewModelFactoryProvider.get());
    }

    /**
     * Forwards to the parent component on every get() without caching.
     */
    private static final class SdkUiProvider<T> implements Provider<T> {
      /**
       * Codes 0 to 4 select which parent accessor get() calls; they only need to be distinct and
       * match the switch cases.
       */
      static final int CHECKRECOGNIZER = 0;
      static final int IMAGEPROCESSOR = 1;
      static final int CONTOURDETECTOR = 2;
      static final int RESULTREPOSITORIES = 3;
      static final int PROVIDECONTEXT = 4;

      private final SDKUIComponent sDKUIComponent;

      /**
       * Fixed at construction; a code outside the known set fails on get(), not here.
       */
      private final int which;

      SdkUiProvider(SDKUIComponent sDKUIComponent, int which) {
        this.sDKUIComponent = sDKUIComponent;
        this.which = which;
      }

      @Override
      public T get() {
        // For which == RESULTREPOSITORIES (3), get() calls resultRepositories(), null-checks it
        // and casts it to T. The cast is unchecked, so a provider declared with a type that
        // doesn't match its code fails only later, with ClassCastException, where the value is
        // used.
        switch (which) {
          case CHECKRECOGNIZER:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.checkRecognizer());
          case IMAGEPROCESSOR:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.imageProcessor());
          case CONTOURDETECTOR:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.contourDetector());
          case RESULTREPOSITORIES:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.resultRepositories());
          case PROVIDECONTEXT:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
          default:
            // Reached only for a code no case handles; the offending code becomes the error
            // message.
            throw new AssertionError(which);
        }
      }
    }
  }

  public static final class Builder {
    private CheckRecognizerModule checkRecognizerModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Null throws NullPointerException here rather than silently falling back to the default
     * module.
     */
    public Builder checkRecognizerModule(CheckRecognizerModule checkRecognizerModule) {
      this.checkRecognizerModule = Preconditions.checkNotNull(checkRecognizerModule);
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
     * Defaults are written into the builder's own fields, so later build() calls reuse those
     * module instances. Only the parent is mandatory, and it is checked after the defaults are
     * filled.
     */
    public CheckRecognizerComponent build() {
      if (checkRecognizerModule == null) {
        this.checkRecognizerModule = new CheckRecognizerModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // Throws IllegalStateException naming SDKUIComponent if sDKUIComponent() was never called.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new CheckRecognizerComponentImpl(checkRecognizerModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
