/*
 * A repository that stores GenericDocument results in an injected ResultStorage and hands out ids
 * for them. addResult makes a new id, stores the document and returns a wrapper with the id and
 * type. Reads, removal and clearing go straight to the storage.
 */
package io.gallero.sdk.genericdocument.result

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID

/**
 * Generic document result repository backed by the given storage
 * @param storage - injectable storage
 */
class GenericDocumentResultRepository(val storage: ResultStorage<GenericDocument>)
    : ResultRepository<GenericDocument> {

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }

    override fun addResult(result: GenericDocument): ResultWrapper<GenericDocument> {
        // A random UUID is used for each add, so adding the same document twice stores it under
        // two ids.
        val resultId = UUID.randomUUID().toString()
        storage.putResult(resultId, result)
        return ResultWrapper(resultId, GenericDocument::class.java)
    }

    override fun getResult(resultId: String): GenericDocument? {
        return storage.getResult(resultId)
    }

    /**
     * Reads and then removes, so the removal runs even when the read found nothing.
     */
    override fun getResultAndErase(resultId: String): GenericDocument? {
        val result: GenericDocument? = getResult(resultId)
        removeResult(resultId)
        return result
    }

    override fun clear() {
        storage.clear()
    }

    override fun getAcceptedType(): Class<GenericDocument> {
        return GenericDocument::class.java
    }
}
