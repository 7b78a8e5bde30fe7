package io.gallero.sdk.process

import android.content.Context
import io.gallero.sap.SapManager
import io.gallero.sdk.docprocessing.DocumentProcessor
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor

/**
 * Renders pages into PDF documents.
 */
class PDFRenderer(
    private val context: Context,
    private val fileIOProcessor: FileIOProcessor,
    private val documentDraftExtractor: DocumentDraftExtractor,
    private val documentProcessor: DocumentProcessor,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val simpleComposer: SimpleComposer,
    private val cleaner: Cleaner,
    private val sapManager: SapManager
)
