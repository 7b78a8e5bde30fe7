/*
 * Callback interface through which content reports whether its initial validation succeeded.
 */
package com.talsano.surveys.presentation.base.listeners

interface ContentListener {
    fun notifyContentInitialValidationStateUpdate(isSuccess: Boolean)
}
