/*
 * Supplies a ContourDetector from GalleroSdkModule.providesContourDetector, which takes no
 * dependencies. The factory holds only the module, and get() is a direct call followed by a
 * non-null check.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.core.contourdetector.ContourDetector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesContourDetectorFactory implements Factory<ContourDetector> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvidesContourDetectorFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ContourDetector get() {
    return providesContourDetector(module);
  }

  public static GalleroSdkModule_ProvidesContourDetectorFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvidesContourDetectorFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null. Each call invokes the module method
   * again, since this factory keeps no instance.
   */
  public static ContourDetector providesContourDetector(GalleroSdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesContourDetector());
  }
}
