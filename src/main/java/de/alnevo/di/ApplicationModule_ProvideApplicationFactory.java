/*
 * Dagger factory that reads the AlnevoApplication from ApplicationModule and needs no other
 * inputs. The component wraps it in DoubleCheck and feeds it into AndroidModule's Application
 * binding, and through that into the Context binding.
 */
package de.alnevo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.alnevo.AlnevoApplication;

/**
 * Source of the AlnevoApplication for the whole graph. The component cannot be built without this
 * module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideApplicationFactory implements Factory<AlnevoApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AlnevoApplication get() {
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static AlnevoApplication provideApplication(ApplicationModule instance) {
    // A null return throws NullPointerException here, and every binding built on the application
    // would then fail with it.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
