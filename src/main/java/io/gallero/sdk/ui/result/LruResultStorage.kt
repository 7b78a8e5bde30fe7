/*
 * Keeps results in memory in two layers. LruResultStorage stores values by id in an LruCache,
 * which drops the least recently used entry once more than maxResults are held.
 * StorageResultRepository gives each added result a fresh random id and forwards every other call
 * to its storage. Reading an evicted id gives null.
 */
package io.gallero.sdk.ui.result

import android.util.LruCache

/**
 * Keeps the last results of one type in memory.
 */
class LruResultStorage<T : Any>(private val acceptedType: Class<T>, maxResults: Int = 32) : ResultStorage<T> {

    /**
     * maxResults must be positive, or the LruCache constructor throws IllegalArgumentException.
     */
    private val cache = LruCache<String, T>(maxResults)

    override fun putResult(resultId: String, result: T) {
        cache.put(resultId, result)
    }

    /**
     * A hit counts as a use, so it moves that entry to the back of the eviction order.
     */
    override fun getResult(resultId: String): T? = cache.get(resultId)

    override fun removeResult(resultId: String) {
        cache.remove(resultId)
    }

    override fun clear() = cache.evictAll()

    override fun getAcceptedType(): Class<T> = acceptedType
}

/**
 * Result repository over a [ResultStorage].
 */
class StorageResultRepository<T>(private val storage: ResultStorage<T>) : ResultRepository<T> {

    override fun addResult(result: T): ResultWrapper<T> {
        // A random UUID, so adding the same value twice gives two different ids.
        val resultId = java.util.UUID.randomUUID().toString()
        storage.putResult(resultId, result)
        return ResultWrapper(resultId, storage.getAcceptedType())
    }

    override fun getResult(resultId: String): T? = storage.getResult(resultId)

    /**
     * Reads first and then removes. An absent or evicted id gives null, and the remove changes
     * nothing.
     */
    override fun getResultAndErase(resultId: String): T? = getResult(resultId).also { removeResult(resultId) }

    override fun removeResult(resultId: String) = storage.removeResult(resultId)

    override fun clear() = storage.clear()

    override fun getAcceptedType(): Class<T> = storage.getAcceptedType()
}
