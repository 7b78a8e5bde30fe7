/*
 * Dagger factory for PackageInfo. get takes the Application from appProvider and delegates to
 * AndroidModule.providePackageInfo, which looks up the app's own package. Nothing is stored here,
 * so each get repeats the PackageManager lookup.
 */
package de.alnevo.di;

import android.app.Application;
import android.content.pm.PackageInfo;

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
public final class AndroidModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final AndroidModule module;

  private final Provider<Application> appProvider;

  public AndroidModule_ProvidePackageInfoFactory(AndroidModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(module, appProvider.get());
  }

  public static AndroidModule_ProvidePackageInfoFactory create(AndroidModule module,
      Provider<Application> appProvider) {
    return new AndroidModule_ProvidePackageInfoFactory(module, appProvider);
  }

  public static PackageInfo providePackageInfo(AndroidModule instance, Application app) {
    // Besides the null check, the RuntimeException the module throws on NameNotFoundException
    // passes straight through this call to whoever requested the binding.
    return Preconditions.checkNotNullFromProvides(instance.providePackageInfo(app));
  }
}
