/*
 * Provides the PageStorage by passing the PageStorageSettings from its provider to
 * SdkStorageModule.providePageStorage. It takes the same input as the draft-page storage factory
 * and differs only in which module method it calls and which type it returns.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageSettings;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SdkStorageModule_ProvidePageStorageFactory implements Factory<PageStorage> {
  private final SdkStorageModule module;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  public SdkStorageModule_ProvidePageStorageFactory(SdkStorageModule module,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  @Override
  public PageStorage get() {
    // Each call resolves the settings again and calls the module method again; no PageStorage is
    // kept in this factory.
    return providePageStorage(module, pageStorageSettingsProvider.get());
  }

  public static SdkStorageModule_ProvidePageStorageFactory create(SdkStorageModule module,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new SdkStorageModule_ProvidePageStorageFactory(module, pageStorageSettingsProvider);
  }

  /**
   * Null from the module raises NullPointerException.
   */
  public static PageStorage providePageStorage(SdkStorageModule instance,
      PageStorageSettings pageStorageSettings) {
    return Preconditions.checkNotNullFromProvides(instance.providePageStorage(pageStorageSettings));
  }
}
