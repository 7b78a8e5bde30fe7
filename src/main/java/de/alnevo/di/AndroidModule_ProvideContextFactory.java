/*
 * Dagger factory that turns an Application from its provider into a Context through
 * AndroidModule.provideContext. Each get asks the provider for the application and calls the
 * module again. The static provideContext lets generated code skip the factory object when it
 * already holds the application.
 */
package de.alnevo.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton-scoped binding. This factory caches nothing; sharing depends on the wrapper placed
 * around it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideContextFactory implements Factory<Context> {
  private final AndroidModule module;

  private final Provider<Application> appProvider;

  public AndroidModule_ProvideContextFactory(AndroidModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public static AndroidModule_ProvideContextFactory create(AndroidModule module,
      Provider<Application> appProvider) {
    return new AndroidModule_ProvideContextFactory(module, appProvider);
  }

  public static Context provideContext(AndroidModule instance, Application app) {
    // A null from the module's provideContext throws here at once instead of reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(app));
  }
}
