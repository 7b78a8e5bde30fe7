/*
 * Builds a DocumentProcessor by handing GalleroSdkModule a SapManager, a DocumentStoreStrategy, a
 * ComposerFactory and a ProcessorMonitor of Document. get() pulls each dependency from its
 * Provider and routes them through the static providesDocumentProcessor. Code that already holds
 * the four objects can call that static method directly and skip the Providers.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sap.SapManager;
import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.ProcessorMonitor;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.persistence.DocumentStoreStrategy;

import javax.inject.Provider;

/**
 * Supplies DocumentProcessor through GalleroSdkModule from four dependencies. It is unscoped: each
 * get() resolves them all again and calls the module anew.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleroSdkModule_ProvidesDocumentProcessorFactory implements Factory<DocumentProcessor> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<ComposerFactory> composerFactoryProvider;

  /**
   * Typed as ProcessorMonitor<Document>, the same type the monitor factory in this package
   * produces.
   */
  private final Provider<ProcessorMonitor<Document>> processorMonitorProvider;

  /**
   * Keeps all five references as given; no dependency is resolved until get().
   */
  public GalleroSdkModule_ProvidesDocumentProcessorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider,
      Provider<ProcessorMonitor<Document>> processorMonitorProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.composerFactoryProvider = composerFactoryProvider;
    this.processorMonitorProvider = processorMonitorProvider;
  }

  @Override
  public DocumentProcessor get() {
    // Resolves the four Providers once per call in the order sapManager, documentStoreStrategy,
    // composerFactory, processorMonitor; a failure in any of them stops the rest and skips the
    // module.
    return providesDocumentProcessor(module, sapManagerProvider.get(), documentStoreStrategyProvider.get(), composerFactoryProvider.get(), processorMonitorProvider.get());
  }

  public static GalleroSdkModule_ProvidesDocumentProcessorFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider,
      Provider<ProcessorMonitor<Document>> processorMonitorProvider) {
    return new GalleroSdkModule_ProvidesDocumentProcessorFactory(module, sapManagerProvider, documentStoreStrategyProvider, composerFactoryProvider, processorMonitorProvider);
  }

  public static DocumentProcessor providesDocumentProcessor(GalleroSdkModule instance,
      SapManager sapManager, DocumentStoreStrategy documentStoreStrategy,
      ComposerFactory composerFactory, ProcessorMonitor<Document> documentProcessorMonitor) {
    // The module's result is returned as is; a null from the module becomes a NullPointerException
    // here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentProcessor(sapManager, documentStoreStrategy, composerFactory, documentProcessorMonitor));
  }
}
