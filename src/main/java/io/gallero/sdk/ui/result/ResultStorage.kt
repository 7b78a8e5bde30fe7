/*
 * Contract for id-keyed stores of one result type. Each store also reports the class of results it
 * accepts.
 */
package io.gallero.sdk.ui.result

/**
 * Keeps results of the ready-to-use screens under an id.
 */
interface ResultStorage<T> {
    fun putResult(resultId: String, result: T)

    fun getResult(resultId: String): T?

    fun removeResult(resultId: String)

    fun clear()

    fun getAcceptedType(): Class<T>
}
