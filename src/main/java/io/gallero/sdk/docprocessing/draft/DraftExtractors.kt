package io.gallero.sdk.docprocessing.draft

import android.content.SharedPreferences
import io.gallero.sdk.persistence.DocumentStoreStrategy

/**
 * Extracts document drafts (groups of pages) for PDF rendering.
 */
open class DocumentDraftExtractor(
    private val combinedExtractor: CombinedDocumentDraftExtractor?,
    private val multipleDocumentsExtractor: MultipleDocumentsDraftExtractor?
)

/**
 * All pages into one draft.
 */
class CombinedDocumentDraftExtractor(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val preferences: SharedPreferences
)

/**
 * One draft per page.
 */
class MultipleDocumentsDraftExtractor(private val preferences: SharedPreferences)
