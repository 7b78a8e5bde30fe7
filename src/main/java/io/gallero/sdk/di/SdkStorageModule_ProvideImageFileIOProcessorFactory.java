/*
 * Provides the ImageFileIOProcessor by passing the FileIOProcessor from its provider to
 * SdkStorageModule.provideImageFileIOProcessor. The image processor therefore depends on the
 * general FileIOProcessor binding, which must be resolvable in the same component.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SdkStorageModule_ProvideImageFileIOProcessorFactory implements Factory<ImageFileIOProcessor> {
  private final SdkStorageModule module;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvideImageFileIOProcessorFactory(SdkStorageModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public ImageFileIOProcessor get() {
    // The FileIOProcessor provider is queried on every call. Any reuse of one processor across
    // calls comes from that provider, not from this factory.
    return provideImageFileIOProcessor(module, fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideImageFileIOProcessorFactory create(SdkStorageModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvideImageFileIOProcessorFactory(module, fileIOProcessorProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static ImageFileIOProcessor provideImageFileIOProcessor(SdkStorageModule instance,
      FileIOProcessor fileIOProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageFileIOProcessor(fileIOProcessor));
  }
}
