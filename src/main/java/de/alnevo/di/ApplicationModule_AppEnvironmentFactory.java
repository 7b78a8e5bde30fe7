/*
 * Dagger factory for AppEnvironment that needs no provider inputs. Each get calls
 * ApplicationModule.appEnvironment on the module stored at construction.
 */
package de.alnevo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.alnevo.util.AppEnvironment;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_AppEnvironmentFactory implements Factory<AppEnvironment> {
  private final ApplicationModule module;

  public ApplicationModule_AppEnvironmentFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppEnvironment get() {
    return appEnvironment(module);
  }

  public static AppEnvironment appEnvironment(ApplicationModule instance) {
    // A null AppEnvironment from the module fails at once with NullPointerException. The component
    // caches the first result through DoubleCheck.
    return Preconditions.checkNotNullFromProvides(instance.appEnvironment());
  }

  public static ApplicationModule_AppEnvironmentFactory create(ApplicationModule module) {
    return new ApplicationModule_AppEnvironmentFactory(module);
  }
}
