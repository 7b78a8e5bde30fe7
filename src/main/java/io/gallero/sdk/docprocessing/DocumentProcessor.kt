package io.gallero.sdk.docprocessing

import io.gallero.sap.SapManager
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.DocumentStoreStrategy

/**
 * Composes documents out of pages (see [ComposerFactory]).
 */
class DocumentProcessor(
    private val sapManager: SapManager,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val composerFactory: ComposerFactory,
    private val monitor: ProcessorMonitor<Document>
)
