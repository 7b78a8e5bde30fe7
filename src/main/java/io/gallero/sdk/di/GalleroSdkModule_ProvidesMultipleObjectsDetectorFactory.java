/*
 * Builds a MultipleObjectsDetector from a SapManager through GalleroSdkModule. get() resolves the
 * SapManager and goes through the static providesMultipleObjectsDetector, which calls the module
 * and rejects a null result. No scope is recorded, so each call makes a fresh module call.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory implements Factory<MultipleObjectsDetector> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public MultipleObjectsDetector get() {
    // If the SapManager Provider throws, the module is not called.
    return providesMultipleObjectsDetector(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory(module, sapManagerProvider);
  }

  public static MultipleObjectsDetector providesMultipleObjectsDetector(GalleroSdkModule instance,
      SapManager sapManager) {
    // Callers holding a SapManager can skip the Provider by calling this; a null from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMultipleObjectsDetector(sapManager));
  }
}
