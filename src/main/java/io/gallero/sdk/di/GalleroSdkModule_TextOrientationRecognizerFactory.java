/*
 * Supplies a TextOrientationScanner by resolving a SapManager and a BlobManager and passing both
 * to GalleroSdkModule.textOrientationRecognizer. Both providers are called on every get(), and
 * this factory keeps no scanner between calls.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.textorientation.TextOrientationScanner;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleroSdkModule_TextOrientationRecognizerFactory implements Factory<TextOrientationScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_TextOrientationRecognizerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public TextOrientationScanner get() {
    // Java evaluates the arguments left to right, so the SapManager is resolved before the
    // BlobManager. If the first provider throws, the second is never called.
    return textOrientationRecognizer(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_TextOrientationRecognizerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_TextOrientationRecognizerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  /**
   * Non-null is enforced on the scanner the module returns by throwing a NullPointerException.
   */
  public static TextOrientationScanner textOrientationRecognizer(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    return Preconditions.checkNotNullFromProvides(instance.textOrientationRecognizer(sapManager, blobManager));
  }
}
