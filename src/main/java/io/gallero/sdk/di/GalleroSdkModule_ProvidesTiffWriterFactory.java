/*
 * Supplies a TIFFWriter by handing the FileIOProcessor from its provider to
 * GalleroSdkModule.providesTiffWriter. Each get() resolves the FileIOProcessor again and calls the
 * module method again. Whether the writer shares one FileIOProcessor with other bindings depends
 * on that provider's scope, not on this factory.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.tiff.TIFFWriter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleroSdkModule_ProvidesTiffWriterFactory implements Factory<TIFFWriter> {
  private final GalleroSdkModule module;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvidesTiffWriterFactory(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public TIFFWriter get() {
    return providesTiffWriter(module, fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesTiffWriterFactory create(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidesTiffWriterFactory(module, fileIOProcessorProvider);
  }

  /**
   * A null TIFFWriter from the module becomes a NullPointerException here rather than a null
   * result.
   */
  public static TIFFWriter providesTiffWriter(GalleroSdkModule instance,
      FileIOProcessor fileIOProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.providesTiffWriter(fileIOProcessor));
  }
}
