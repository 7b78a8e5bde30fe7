/*
 * Wires the text-data scanner screen. A Builder collects three modules and a required
 * SDKUIComponent, and the component builds its provider graph once in its constructor. Two
 * view-model providers go into a class-keyed map that feeds a single memoized
 * ViewModelProvider.Factory. One is for TextDataScannerCameraViewModel, backed by the generic text
 * recognizer, and one is for PermissionViewModel, backed by a camera-permission check built from
 * the Context. inject() then puts the camera UI settings and that factory into a
 * TextDataScannerActivity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.generictext.BaseTextDataScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity;
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTextDataScannerComponent {
  private DaggerTextDataScannerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // The three modules are optional and are default-constructed in build(). Only sDKUIComponent
  // must be set before building.
  public static final class Builder {
    private TextDataScannerCameraViewModule textDataScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder textDataScannerCameraViewModule(
        TextDataScannerCameraViewModule textDataScannerCameraViewModule) {
      // Null is rejected here with a NullPointerException; leaving the module unset is the way to
      // get the default instead.
      this.textDataScannerCameraViewModule = Preconditions.checkNotNull(textDataScannerCameraViewModule);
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

    public TextDataScannerComponent build() {
      // A module passed in by the caller is used as given; only a missing one gets a fresh
      // no-argument instance. The same holds for the two modules below.
      if (textDataScannerCameraViewModule == null) {
        this.textDataScannerCameraViewModule = new TextDataScannerCameraViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // Runs after the module defaults are filled in and throws IllegalStateException if
      // sDKUIComponent was never set, since it has no default.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new TextDataScannerComponentImpl(textDataScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }

  private static final class TextDataScannerComponentImpl implements TextDataScannerComponent {
    private final SDKUIComponent sDKUIComponent;

    private final TextDataScannerComponentImpl textDataScannerComponentImpl = this;

    /**
     * Each provider field is assigned exactly once, in initialize(). The constructor runs that
     * method, so every field is set before inject() can be called.
     */
    private Provider<GenericTextRecognizer> genericTextRecognizerProvider;

    private Provider<ViewModel> provideTextDataScannerViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private TextDataScannerComponentImpl(
        TextDataScannerCameraViewModule textDataScannerCameraViewModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(textDataScannerCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final TextDataScannerCameraViewModule textDataScannerCameraViewModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // Order matters because each create() call receives the provider field as it is at that
      // moment. A provider must be assigned before any provider built from it, or null would be
      // passed in.
      this.genericTextRecognizerProvider = new GenericTextRecognizerProvider(sDKUIComponentParam);
      // DoubleCheck memoizes the result. The first get() builds the view model, and later calls
      // return that same instance for the life of this component.
      this.provideTextDataScannerViewModelProvider = DoubleCheck.provider(TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory.create(textDataScannerCameraViewModuleParam, genericTextRecognizerProvider));
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Left unscoped, unlike the two view-model providers on either side of it.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // The map holds providers, not view models, so nothing is built until the factory asks for a
      // class; the builder's capacity of 2 matches the two put calls. For example, a request for
      // PermissionViewModel.class resolves to provideBarcodeCameraViewModelProvider.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(TextDataScannerCameraViewModel.class, provideTextDataScannerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
      // Memoized, so every inject() on this component hands out the same factory object.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(TextDataScannerActivity activity) {
      injectTextDataScannerActivity(activity);
    }

    private TextDataScannerActivity injectTextDataScannerActivity(TextDataScannerActivity instance) {
      // cameraUiSettings() is fetched again and null-checked on each injection. The base-activity
      // member is set first, then the scanner's view-model factory.
      NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
      BaseTextDataScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts an SDKUIComponent accessor to a Provider. It holds no cache, so each get() asks
     * SDKUIComponent again and throws if the result is null.
     */
    private static final class GenericTextRecognizerProvider implements Provider<GenericTextRecognizer> {
      private final SDKUIComponent sDKUIComponent;

      GenericTextRecognizerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public GenericTextRecognizer get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.genericTextRecognizer());
      }
    }

    /**
     * Same adapter pattern, for the Context from which CheckCameraPermissionUseCase is created.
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
}
