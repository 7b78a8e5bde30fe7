/*
 * Dagger factory for the Application binding. get fetches the AlnevoApplication from appProvider
 * and passes it through AndroidModule.provideApplication, returning the same object typed as
 * Application. Singleton scope is only recorded as metadata here; the caching comes from the
 * component wrapping this factory in DoubleCheck.
 */
package de.alnevo.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.alnevo.AlnevoApplication;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideApplicationFactory implements Factory<Application> {
  private final AndroidModule module;

  private final Provider<AlnevoApplication> appProvider;

  public AndroidModule_ProvideApplicationFactory(AndroidModule module,
      Provider<AlnevoApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Application get() {
    // Asks the AlnevoApplication provider again on every call.
    return provideApplication(module, appProvider.get());
  }

  public static AndroidModule_ProvideApplicationFactory create(AndroidModule module,
      Provider<AlnevoApplication> appProvider) {
    return new AndroidModule_ProvideApplicationFactory(module, appProvider);
  }

  public static Application provideApplication(AndroidModule instance, AlnevoApplication app) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication(app));
  }
}
