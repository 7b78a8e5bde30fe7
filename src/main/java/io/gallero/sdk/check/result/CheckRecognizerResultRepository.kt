/*
 * Stores check results under freshly generated ids and forwards each operation to the injected
 * ResultStorage. A caller adds a result, passes the wrapper's id on, and later reads it with
 * getResult, or with getResultAndErase to drop it as well.
 */
package io.gallero.sdk.check.result

import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID

class CheckRecognizerResultRepository(val storage: ResultStorage<CheckRecognizerResult>) : ResultRepository<CheckRecognizerResult> {

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }

    override fun addResult(result: CheckRecognizerResult): ResultWrapper<CheckRecognizerResult> {
        // A new random UUID per call, so adding the same result twice stores it under two ids.
        val id = UUID.randomUUID().toString()
        storage.putResult(id, result)
        return ResultWrapper(resultId = id, acceptedType = CheckRecognizerResult::class.java)
    }

    override fun getResult(resultId: String): CheckRecognizerResult? {
        return storage.getResult(resultId)
    }

    override fun getResultAndErase(resultId: String): CheckRecognizerResult? {
        // Must read before removing, since removing first would leave nothing to return; an
        // unknown id yields null.
        val data = getResult(resultId)
        removeResult(resultId)
        return data
    }

    override fun getAcceptedType(): Class<CheckRecognizerResult> {
        return CheckRecognizerResult::class.java
    }

    override fun clear() {
        storage.clear()
    }
}
