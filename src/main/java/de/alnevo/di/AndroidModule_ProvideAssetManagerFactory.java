/*
 * Dagger factory for AssetManager. get takes a Context from contextProvider and returns its assets
 * through AndroidModule.provideAssetManager. The factory keeps no value of its own, so each get
 * runs the module method again unless a caching wrapper such as DoubleCheck is placed around it.
 */
package de.alnevo.di;

import android.content.Context;
import android.content.res.AssetManager;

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
public final class AndroidModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAssetManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideAssetManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAssetManagerFactory(module, contextProvider);
  }

  public static AssetManager provideAssetManager(AndroidModule instance, Context context) {
    // A null from the module method ends in a NullPointerException here instead of reaching the
    // code being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetManager(context));
  }
}
