/*
 * Puts the coroutine dispatchers behind an interface; the default implementation maps io to
 * Dispatchers.IO and background to Dispatchers.Default.
 */
package io.gallero.sdk.ui.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the screens' view models run their work on. */
interface IDispatchersProvider {
    val io: CoroutineDispatcher
    val background: CoroutineDispatcher
}

class DispatchersProvider : IDispatchersProvider {
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val background: CoroutineDispatcher = Dispatchers.Default
}
