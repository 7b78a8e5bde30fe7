/*
 * Dagger factory for SharedPreferences. get obtains the Application from appProvider and lets
 * AndroidModule.provideSharedPreferences open the module's private preferences file. The factory
 * only forwards, so any singleton caching has to come from a wrapper such as DoubleCheck around
 * it. The static method serves callers that already hold an Application.
 */
package de.alnevo.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  private final Provider<Application> appProvider;

  public AndroidModule_ProvideSharedPreferencesFactory(AndroidModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, appProvider.get());
  }

  public static AndroidModule_ProvideSharedPreferencesFactory create(AndroidModule module,
      Provider<Application> appProvider) {
    return new AndroidModule_ProvideSharedPreferencesFactory(module, appProvider);
  }

  public static SharedPreferences provideSharedPreferences(AndroidModule instance,
      Application application) {
    // Throws NullPointerException if the module returns null, so injected code can rely on getting
    // a non-null SharedPreferences.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
