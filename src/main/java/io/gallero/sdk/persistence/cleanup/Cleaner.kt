/*
 * Removes stored document and page data by passing each request to the store strategy or to one of
 * two page storage processors, and keeps no state beyond those three collaborators. Document data
 * and thumbnails go to the strategy. Pages go to the regular or the draft processor depending on
 * which method is called, so the caller must pick the method that matches where the pages were
 * saved.
 */
package io.gallero.sdk.persistence.cleanup

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.DraftPageStorageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageStorageProcessor

/**
 * Delegates cleaning up to specified strategies.
 *
 * @property pageStorageProcessor especially for Documents;
 * @property draftPageStorageProcessor especially for Draft Documents.
 */
class Cleaner(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageStorageProcessor: PageStorageProcessor,
    private val draftPageStorageProcessor: DraftPageStorageProcessor
) {

    /**
     * Deletes document's data from the underlying [documentStoreStrategy].
     *
     * @param document document entity to be cleaned.
     */
    fun cleanUpDocumentData(document: Document) {
        // Erasing the data needs both the id and the name, while erasing the thumbnail below needs
        // only the id.
        documentStoreStrategy.eraseDocument(document.id, document.name)
    }

    /**
     * Deletes document's thumbnail from the underlying [documentStoreStrategy].
     *
     * @param document document entity which thumbnail should be cleaned.
     */
    fun cleanUpDocumentThumbnail(document: Document) {
        documentStoreStrategy.eraseDocumentThumbnail(document.id)
    }

    /**
     * Cleans document's pages from the underlying [draftPageStorageProcessor].
     *
     * @param pages draft page entities to be cleaned.
     */
    fun cleanUpDraftPagesData(pages: List<Page>) {
        // Pages are erased one at a time in list order. An empty list makes no calls, and an
        // exception from the processor ends the loop and leaves the later pages in place.
        for (page in pages) {
            draftPageStorageProcessor.erasePageData(page)
        }
    }

    /**
     * Cleans document's pages from the underlying [pageStorageProcessor].
     *
     * @param pages page entities to be cleaned.
     */
    fun cleanUpPagesData(pages: List<Page>) {
        // Same per-page loop as the draft variant, but aimed at the regular page store.
        for (page in pages) {
            pageStorageProcessor.erasePageData(page)
        }
    }

    /**
     * Deletes all document's pages from the underlying [draftPageStorageProcessor].
     */
    fun cleanUpAllDraftPagesData() {
        // Erases every draft page in one processor call, so no page list is needed.
        draftPageStorageProcessor.eraseAllPagesData()
    }
}
