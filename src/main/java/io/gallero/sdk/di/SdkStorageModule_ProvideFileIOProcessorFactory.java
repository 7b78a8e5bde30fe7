/*
 * Provides the FileIOProcessor with no dependency besides the SdkStorageModule itself. Other
 * factories here take this type as input: the TIFF writer, the image I/O processor and both page
 * file storage bindings.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SdkStorageModule_ProvideFileIOProcessorFactory implements Factory<FileIOProcessor> {
  private final SdkStorageModule module;

  public SdkStorageModule_ProvideFileIOProcessorFactory(SdkStorageModule module) {
    this.module = module;
  }

  @Override
  public FileIOProcessor get() {
    return provideFileIOProcessor(module);
  }

  public static SdkStorageModule_ProvideFileIOProcessorFactory create(SdkStorageModule module) {
    return new SdkStorageModule_ProvideFileIOProcessorFactory(module);
  }

  /**
   * The binding has Singleton scope metadata, yet this method calls the module each time. A null
   * result is turned into a NullPointerException.
   */
  public static FileIOProcessor provideFileIOProcessor(SdkStorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileIOProcessor());
  }
}
