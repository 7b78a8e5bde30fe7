/*
 * Builds the graph behind the generic document recognizer screen. build() fills in missing
 * modules, the private implementation wires providers once, and inject() gives the activity camera
 * UI settings plus a map-backed ViewModelProvider.Factory. The field list view model is built from
 * the memoized camera view model provider, so the list and camera screens are tied to the one
 * camera view model this component caches. Parent-owned objects (recognizer, result repositories,
 * context) come through one switch-based forwarding class that picks an accessor by an int code.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.genericdocument.BaseGenericDocumentRecognizerActivity_MembersInjector;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity;
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * Entry point for the GenericDocument graph, written in the style of the generated components: only
 * sDKUIComponent is required, the modules are default-constructed when left unset.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerGenericDocumentComponent {
  // Never instantiated; only builder() is used.
  private DaggerGenericDocumentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each instance holds its own cached view models, so separate builds do not share camera or
  // field list state.
  private static final class GenericDocumentComponentImpl implements GenericDocumentComponent {
    /**
     * Retained so inject() can read cameraUiSettings from the parent at injection time.
     */
    private final SDKUIComponent sDKUIComponent;

    private Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

    private Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ViewModel> provideGenericDocumentCameraViewModelProvider;

    private Provider<ViewModel> provideGenericDocumentFieldListViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    /**
     * Holds the view model the permissions module builds from the camera permission use case; the
     * map stores it under PermissionViewModel.class.
     */
    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private GenericDocumentComponentImpl(GenericDocumentModule genericDocumentModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam,
        PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(genericDocumentModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GenericDocumentModule genericDocumentModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // The order is required: each create() captures the current field values, so providers are
      // assigned before their consumers. Each SdkUiProvider's type argument must match its code,
      // since get() casts without checking.
      this.genericDocumentRecognizerProvider = new SdkUiProvider<GenericDocumentRecognizer>(sDKUIComponentParam, SdkUiProvider.GENERICDOCUMENTRECOGNIZER);
      this.resultRepositoriesProvider = new SdkUiProvider<Set<ResultRepository<Object>>>(sDKUIComponentParam, SdkUiProvider.RESULTREPOSITORIES);
      this.provideContextProvider = new SdkUiProvider<Context>(sDKUIComponentParam, SdkUiProvider.PROVIDECONTEXT);
      // Cached, so the first get() builds the camera view model and later calls return the same
      // instance.
      this.provideGenericDocumentCameraViewModelProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory.create(genericDocumentModuleParam, genericDocumentRecognizerProvider));
      // Takes the cached camera view model provider rather than a fresh one, so any camera view
      // model reached through it is the instance the map also returns for
      // GenericDocumentCameraViewModel.class. This line must follow the camera provider's
      // assignment.
      this.provideGenericDocumentFieldListViewModelProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory.create(genericDocumentModuleParam, provideGenericDocumentCameraViewModelProvider, resultRepositoriesProvider));
      // The permission check reads the Context from the parent through a forwarding provider.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // Expected size 3 matches the three put() calls; all values are already Provider<ViewModel>,
      // so no raw cast is needed.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(GenericDocumentCameraViewModel.class, provideGenericDocumentCameraViewModelProvider).put(GenericDocumentFieldListViewModel.class, provideGenericDocumentFieldListViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
      // Memoized, so every injection from this component gets one factory over the same cached
      // view models.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(GenericDocumentRecognizerActivity activity) {
      // If the parent returns null settings, this throws NullPointerException before the factory
      // is injected.
      NFBaseActivity_MembersInjector.injectCameraUiSettings(activity, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseGenericDocumentRecognizerActivity_MembersInjector.injectFactory(activity, bindViewModelFactoryProvider.get());
    }

    /**
     * Forwards to the parent component on every get() without caching.
     */
    private static final class SdkUiProvider<T> implements Provider<T> {
      /**
       * Codes 0 to 2 pick the parent accessor in get(); they must stay distinct and match the
       * switch cases.
       */
      static final int GENERICDOCUMENTRECOGNIZER = 0;
      static final int RESULTREPOSITORIES = 1;
      static final int PROVIDECONTEXT = 2;

      private final SDKUIComponent sDKUIComponent;

      /**
       * Set once in the constructor; an unknown code fails only when get() runs.
       */
      private final int which;

      SdkUiProvider(SDKUIComponent sDKUIComponent, int which) {
        this.sDKUIComponent = sDKUIComponent;
        this.which = which;
      }

      @Override
      public T get() {
        // For which == PROVIDECONTEXT (2), get() calls provideContext(), null-checks it and casts
        // it to T. A mismatched type argument surfaces as ClassCastException at the consumer, not
        // here.
        switch (which) {
          case GENERICDOCUMENTRECOGNIZER:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.genericDocumentRecognizer());
          case RESULTREPOSITORIES:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.resultRepositories());
          case PROVIDECONTEXT:
            return (T) Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
          default:
            // Reached only for a code no case handles; the error carries that code.
            throw new AssertionError(which);
        }
      }
    }
  }

  public static final class Builder {
    private GenericDocumentModule genericDocumentModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Null throws NullPointerException rather than falling back to the default module.
     */
    public Builder genericDocumentModule(GenericDocumentModule genericDocumentModule) {
      this.genericDocumentModule = Preconditions.checkNotNull(genericDocumentModule);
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
     * Missing modules are default-constructed into the builder's fields, so a second build()
     * reuses them. Only the parent is required, and it is checked last.
     */
    public GenericDocumentComponent build() {
      if (genericDocumentModule == null) {
        this.genericDocumentModule = new GenericDocumentModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // Throws IllegalStateException naming SDKUIComponent if it was never supplied.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new GenericDocumentComponentImpl(genericDocumentModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
