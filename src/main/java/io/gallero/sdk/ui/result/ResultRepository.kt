/*
 * Contract for repositories that give each stored result an id. Callers then read,
 * read-and-remove, remove or clear results by that id.
 */
package io.gallero.sdk.ui.result

/**
 * Hands out ids for the results of the ready-to-use screens and gives the results back for them.
 */
interface ResultRepository<T> {
    fun addResult(result: T): ResultWrapper<T>

    fun getResult(resultId: String): T?

    fun getResultAndErase(resultId: String): T?

    fun removeResult(resultId: String)

    fun clear()

    fun getAcceptedType(): Class<T>
}
