/*
 * Supplies a BlurEstimator built by GalleroSdkModule.providesBlurEstimator from the SapManager,
 * which the text recognizer, check recognizer and composer bindings also depend on.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.process.BlurEstimator;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesBlurEstimatorFactory implements Factory<BlurEstimator> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesBlurEstimatorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  /**
   * Resolves the SapManager on each call and hands it straight to the static method below.
   */
  @Override
  public BlurEstimator get() {
    return providesBlurEstimator(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlurEstimatorFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesBlurEstimatorFactory(module, sapManagerProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static BlurEstimator providesBlurEstimator(GalleroSdkModule module,
      SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(module.providesBlurEstimator(sapManager));
  }
}
