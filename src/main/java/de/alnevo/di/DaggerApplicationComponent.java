/*
 * Dagger implementation of ApplicationComponent, obtained through builder().build().
 * ApplicationComponentImpl owns the cached providers. It builds them once in initialize as a chain
 * from ApplicationModule's AlnevoApplication to Application, Context and the
 * SegmentTrackingDispatcher, and uses them to inject AlnevoApplication and MainActivity.
 * ReactPackageComponentImpl is a child created on each reactPackageComponent call. It keeps its
 * own cached ReactApplicationContext and borrows tracker() from its parent to build the
 * AnalyticsBridge it injects into AlnevoReactPackage.
 */
package de.alnevo.di;

import android.app.Application;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.alnevo.MainActivity;
import de.alnevo.MainActivity_MembersInjector;
import de.alnevo.MainPresenter;
import de.alnevo.AlnevoApplication;
import de.alnevo.AlnevoApplication_MembersInjector;
import de.alnevo.bridges.AnalyticsBridge;
import de.alnevo.bridges.AlnevoReactPackage;
import de.alnevo.bridges.AlnevoReactPackage_MembersInjector;
import de.alnevo.di.internal.TrackingModule;
import de.alnevo.di.internal.TrackingModule_ProvideSegmentTrackingDispatcherFactory;
import de.alnevo.di.internal.TrackingModule_ProvideTrackerFactory;
import de.alnevo.tracking.SegmentTrackingDispatcher;
import de.alnevo.tracking.Tracker;
import de.alnevo.util.AppEnvironment;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Child component tied to one ReactPackageModule. Its parent reference gives it access to the
  // parent's tracker().
  private static final class ReactPackageComponentImpl implements ReactPackageComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ReactPackageComponentImpl reactPackageComponentImpl = this;

    /**
     * Assigned in initialize and wrapped in DoubleCheck, so this child returns one
     * ReactApplicationContext for as long as it lives. A child built from another module gets its
     * own context.
     */
    private Provider<ReactApplicationContext> reactContextProvider;

    private ReactPackageComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ReactPackageModule reactPackageModuleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      initialize(reactPackageModuleParam);

    }

    /**
     * Builds a new AnalyticsBridge on each call. Only the context is cached; the tracker comes
     * from the parent's uncached tracker() method.
     */
    private AnalyticsBridge analyticsBridge() {
      return new AnalyticsBridge(reactContextProvider.get(), applicationComponentImpl.tracker());
    }

    private void initialize(final ReactPackageModule reactPackageModuleParam) {
      this.reactContextProvider = DoubleCheck.provider(ReactPackageModule_ReactContextFactory.create(reactPackageModuleParam));
    }

    @CanIgnoreReturnValue
    private AlnevoReactPackage injectAlnevoReactPackage(AlnevoReactPackage instance) {
      // Calling inject again on the same package replaces its field with a newly built bridge.
      AlnevoReactPackage_MembersInjector.injectAnalyticsBridge(instance, analyticsBridge());
      return instance;
    }

    @Override
    public void inject(AlnevoReactPackage alnevoReactPackage) {
      injectAlnevoReactPackage(alnevoReactPackage);
    }
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final TrackingModule trackingModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    private Provider<AppEnvironment> appEnvironmentProvider;

    private Provider<AlnevoApplication> provideApplicationProvider;

    /**
     * Application-typed view of the same AlnevoApplication held by provideApplicationProvider.
     */
    private Provider<Application> provideApplicationProvider2;

    private Provider<Context> provideContextProvider;

    /**
     * Cached dispatcher: it is the last link of the chain in initialize and the only cached value
     * that tracker() reads.
     */
    private Provider<SegmentTrackingDispatcher> provideSegmentTrackingDispatcherProvider;

    private ApplicationComponentImpl(AndroidModule androidModuleParam,
        ApplicationModule applicationModuleParam, TrackingModule trackingModuleParam) {
      // Kept because tracker() calls the module directly each time instead of going through a
      // stored provider.
      this.trackingModule = trackingModuleParam;

      initialize(androidModuleParam, applicationModuleParam, trackingModuleParam);

    }

    private Tracker tracker() {
      // No DoubleCheck wraps this binding, so each call runs TrackingModule's provideTracker
      // again. Every run receives the same cached SegmentTrackingDispatcher.
      return TrackingModule_ProvideTrackerFactory.provideTracker(trackingModule, provideSegmentTrackingDispatcherProvider.get());
    }

    private void initialize(final AndroidModule androidModuleParam,
        final ApplicationModule applicationModuleParam, final TrackingModule trackingModuleParam) {
      // Order matters here: each create call captures the provider field as it stands at that
      // moment. A provider must therefore be assigned before any line that depends on it. For
      // example, moving the Context line above the Application line would hand the Context factory
      // a null provider.
      this.appEnvironmentProvider = DoubleCheck.provider(ApplicationModule_AppEnvironmentFactory.create(applicationModuleParam));
      this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
      this.provideApplicationProvider2 = DoubleCheck.provider(AndroidModule_ProvideApplicationFactory.create(androidModuleParam, provideApplicationProvider));
      this.provideContextProvider = DoubleCheck.provider(AndroidModule_ProvideContextFactory.create(androidModuleParam, provideApplicationProvider2));
      this.provideSegmentTrackingDispatcherProvider = DoubleCheck.provider(TrackingModule_ProvideSegmentTrackingDispatcherFactory.create(trackingModuleParam, provideContextProvider));
    }

    @CanIgnoreReturnValue
    private AlnevoApplication injectAlnevoApplication(AlnevoApplication instance) {
      // Only the env field is injected. The AppEnvironment comes from a cached provider, so
      // repeated inject calls supply the same object.
      AlnevoApplication_MembersInjector.injectEnv(instance, appEnvironmentProvider.get());
      return instance;
    }

    @Override
    public void inject(AlnevoApplication alnevoApplication) {
      injectAlnevoApplication(alnevoApplication);
    }

    @Override
    public ReactPackageComponent reactPackageComponent(ReactPackageModule modules) {
      // Rejects a null module with NullPointerException before any child state is created.
      Preconditions.checkNotNull(modules);
      // A new child is created on every call. Children share this parent's cached providers but
      // not each other's ReactApplicationContext.
      return new ReactPackageComponentImpl(applicationComponentImpl, modules);
    }

    private MainPresenter mainPresenter() {
      return new MainPresenter(tracker());
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      // Each inject(MainActivity) call installs a new MainPresenter, which is built with a Tracker
      // from tracker().
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
      return instance;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }
  }

  // Collects the three modules. Each setter rejects null and returns the builder so calls can be
  // chained.
  public static final class Builder {
    private AndroidModule androidModule;

    private ApplicationModule applicationModule;

    private TrackingModule trackingModule;

    private Builder() {
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public ApplicationComponent build() {
      // AndroidModule and TrackingModule are created with their no-argument constructors when they
      // are not supplied, whereas ApplicationModule must be given.
      if(androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      // Throws IllegalStateException naming ApplicationModule if applicationModule was never
      // called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if(trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      return new ApplicationComponentImpl(androidModule, applicationModule, trackingModule);
    }
  }
}
