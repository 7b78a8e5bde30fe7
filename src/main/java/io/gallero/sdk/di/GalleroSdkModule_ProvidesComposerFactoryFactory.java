/*
 * Supplies the ComposerFactory built by GalleroSdkModule.providesComposerFactory from a SapManager
 * and two other factories, BaseComposerFactory and P2ComposerFactory. The SapManager is resolved
 * at once in get(). The other two are passed as Lazy handles, so building the ComposerFactory
 * constructs neither of them. The static providesComposerFactory takes those Lazy handles directly
 * and rejects a null result.
 */
package io.gallero.sdk.di;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.process.compose.P2ComposerFactory;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesComposerFactoryFactory implements Factory<ComposerFactory> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  /**
   * Kept as a plain Provider and only wrapped into a Lazy inside get(); nothing here calls it
   * directly.
   */
  private final Provider<BaseComposerFactory> baseComposerFactoryProvider;

  private final Provider<P2ComposerFactory> p2ComposerFactoryProvider;

  public GalleroSdkModule_ProvidesComposerFactoryFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<BaseComposerFactory> baseComposerFactoryProvider,
      Provider<P2ComposerFactory> p2ComposerFactoryProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.baseComposerFactoryProvider = baseComposerFactoryProvider;
    this.p2ComposerFactoryProvider = p2ComposerFactoryProvider;
  }

  /**
   * DoubleCheck.lazy wraps each provider so the first Lazy.get() calls through and later calls
   * return the same instance; if the module calls baseComposerFactory.get() twice, the base
   * provider is asked once. New wrappers are made on every get(), so that caching holds per
   * ComposerFactory, not across calls to this method.
   */
  @Override
  public ComposerFactory get() {
    return providesComposerFactory(module, sapManagerProvider.get(), DoubleCheck.lazy(baseComposerFactoryProvider), DoubleCheck.lazy(p2ComposerFactoryProvider));
  }

  public static GalleroSdkModule_ProvidesComposerFactoryFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<BaseComposerFactory> baseComposerFactoryProvider,
      Provider<P2ComposerFactory> p2ComposerFactoryProvider) {
    return new GalleroSdkModule_ProvidesComposerFactoryFactory(module, sapManagerProvider, baseComposerFactoryProvider, p2ComposerFactoryProvider);
  }

  /**
   * A null from the module raises a NullPointerException. The Lazy arguments are not forced here,
   * so a failure in either wrapped provider appears only when something calls get() on that Lazy.
   */
  public static ComposerFactory providesComposerFactory(GalleroSdkModule module,
      SapManager sapManager, Lazy<BaseComposerFactory> baseComposerFactory,
      Lazy<P2ComposerFactory> p2ComposerFactory) {
    return Preconditions.checkNotNullFromProvides(module.providesComposerFactory(sapManager, baseComposerFactory, p2ComposerFactory));
  }
}
