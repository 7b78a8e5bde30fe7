/*
 * Keeps GenericDocument results in memory by id in an Android LruCache, evicting the least
 * recently used when full. sizeOf is not overridden, so LruCache counts each entry as 1. The limit
 * is therefore 33,554,432 entries, not bytes.
 */
package io.gallero.sdk.genericdocument.result

import android.util.LruCache
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultStorage

class GenericDocumentResultLruStorage: ResultStorage<GenericDocument> {

    companion object {
        const val LRU_CACHE_SIZE = 32*1024*1024
    }

    private val cache: LruCache<String, GenericDocument> = LruCache(LRU_CACHE_SIZE)

    override fun removeResult(resultId: String) {
        cache.remove(resultId)
    }

    override fun getResult(resultId: String): GenericDocument? {
        return cache.get(resultId)
    }

    override fun putResult(resultId: String, result: GenericDocument) {
        cache.put(resultId, result)
    }

    override fun clear() {
        cache.evictAll()
    }

    override fun getAcceptedType(): Class<GenericDocument> {
        return GenericDocument::class.java
    }

}
