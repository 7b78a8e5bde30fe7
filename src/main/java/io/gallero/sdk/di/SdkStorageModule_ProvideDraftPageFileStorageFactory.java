/*
 * Assembles the DraftPageFileStorage from three dependencies: a DraftPageStorageProcessor, a
 * DraftPageStorage and a FileIOProcessor. Each is taken from its own provider and passed to
 * SdkStorageModule.provideDraftPageFileStorage. Only the scope metadata marks the binding as
 * Singleton, and get() calls the module method every time. One shared instance therefore depends
 * on the component wrapping this factory.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.DraftPageFileStorage;
import io.gallero.sdk.persistence.DraftPageStorage;
import io.gallero.sdk.persistence.DraftPageStorageProcessor;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SdkStorageModule_ProvideDraftPageFileStorageFactory implements Factory<DraftPageFileStorage> {
  /**
   * Module whose provideDraftPageFileStorage method builds the result; it is kept for the life of
   * the factory and used by every get().
   */
  private final SdkStorageModule module;

  private final Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

  private final Provider<DraftPageStorage> draftPageStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvideDraftPageFileStorageFactory(SdkStorageModule module,
      Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider,
      Provider<DraftPageStorage> draftPageStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.draftPageStorageProcessorProvider = draftPageStorageProcessorProvider;
    this.draftPageStorageProvider = draftPageStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public DraftPageFileStorage get() {
    // Providers are resolved in the order processor, storage, file I/O. If any of them throws, the
    // later ones are not resolved and the module method is not reached.
    return provideDraftPageFileStorage(module, draftPageStorageProcessorProvider.get(), draftPageStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideDraftPageFileStorageFactory create(
      SdkStorageModule module,
      Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider,
      Provider<DraftPageStorage> draftPageStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvideDraftPageFileStorageFactory(module, draftPageStorageProcessorProvider, draftPageStorageProvider, fileIOProcessorProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static DraftPageFileStorage provideDraftPageFileStorage(SdkStorageModule instance,
      DraftPageStorageProcessor draftPageStorageProcessor, DraftPageStorage draftPageStorage,
      FileIOProcessor fileIOProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftPageFileStorage(draftPageStorageProcessor, draftPageStorage, fileIOProcessor));
  }
}
