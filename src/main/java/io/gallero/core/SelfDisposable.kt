/*
 * Keeps a native object alive only while it is in use, creating it with ctor on demand and freeing
 * it with dtor after disposeTimeoutMs idle or on finalization. Every access locks on this, and
 * nativePtr of zero means no live object.
 */
package io.gallero.core

import android.os.Handler
import android.os.Looper

abstract class SelfDisposable(val disposeTimeoutMs: Long = DEFAULT_DISPOSE_TIMEOUT_MS) {
  companion object {
    const val DEFAULT_DISPOSE_TIMEOUT_MS = 5000L
  }

  var nativePtr = 0L

  protected open fun configureNative(nativeImplPtr: Long) {}

  fun disposeNative() = synchronized(this) {
    if (nativePtr != 0L) {
      dtor(nativePtr)
      nativePtr = 0L
    }
  }

  protected fun finalize() {
    disposeNative()
  }

  protected abstract fun ctor(): Long
  protected abstract fun dtor(nativeImplPtr: Long)

  private val mainHandler: Handler by lazy {
    Handler(Looper.getMainLooper())
  }

  private val disposeRunnable: Runnable by lazy {
    Runnable { disposeNative() }
  }

  /**
   * Example: calls at 0 ms and 3000 ms with the default timeout free the native object at 8000 ms.
   */
  fun <T> runDisposing(recognizeFunc: (Long) -> T): T = synchronized(this) {
    mainHandler.removeCallbacks(disposeRunnable)
    if (nativePtr == 0L) {
      nativePtr = ctor()
      configureNative(nativePtr)
    }
    return recognizeFunc(nativePtr).also {
      mainHandler.postDelayed(disposeRunnable, disposeTimeoutMs)
    }
  }
}
