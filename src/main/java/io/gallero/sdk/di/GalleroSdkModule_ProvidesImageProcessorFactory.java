/*
 * Builds the ImageProcessor that GalleroSdkModule creates from a BlobManager, passing it through a
 * null check before returning it.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

/**
 * The binding is recorded as javax.inject.Singleton, yet this class holds no instance. Each get()
 * calls the module again, so one shared processor depends on whatever holds this factory caching
 * its result.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(
    "javax.inject.Singleton"
)
public final class GalleroSdkModule_ProvidesImageProcessorFactory implements Factory<ImageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvidesImageProcessorFactory(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public ImageProcessor get() {
    // Resolves the BlobManager anew on each call.
    return providesImageProcessor(module, blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesImageProcessorFactory create(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvidesImageProcessorFactory(module, blobManagerProvider);
  }

  public static ImageProcessor providesImageProcessor(GalleroSdkModule instance,
      BlobManager blobManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesImageProcessor(blobManager));
  }
}
