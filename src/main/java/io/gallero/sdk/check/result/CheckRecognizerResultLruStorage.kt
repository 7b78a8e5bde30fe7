/*
 * Keeps check results in memory, keyed by result id, in an LruCache weighted by each cropped
 * bitmap's byte count, so the least recently used results are evicted past the limit.
 */
package io.gallero.sdk.check.result

import android.util.LruCache
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultStorage

class CheckRecognizerResultLruStorage : ResultStorage<CheckRecognizerResult> {

    companion object {
        /**
         * Compared against sizeOf values, so this caps the total at 128 MiB of bitmap bytes.
         */
        const val LRU_CACHE_SIZE = 1024 * 1024 * 128 // 128 mb
    }

    private val storage: LruCache<String, CheckRecognizerResult> = object : LruCache<String, CheckRecognizerResult>(
            LRU_CACHE_SIZE
    ) {
        override fun sizeOf(key: String?, value: CheckRecognizerResult?): Int {
            // A result with no cropped image falls back to LruCache's default weight of 1.
            return value?.croppedImage?.byteCount ?: super.sizeOf(key, value)
        }
    }

    override fun removeResult(resultId: String) {
        storage.remove(resultId)
    }

    override fun getResult(resultId: String): CheckRecognizerResult? {
        return storage[resultId]
    }

    override fun putResult(resultId: String, result: CheckRecognizerResult) {
        storage.put(resultId, result)
    }

    override fun clear() {
        storage.evictAll()
    }

    override fun getAcceptedType(): Class<CheckRecognizerResult> {
        return CheckRecognizerResult::class.java
    }
}
