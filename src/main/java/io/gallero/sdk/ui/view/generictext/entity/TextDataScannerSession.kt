/*
 * A single shared instance per process, so each new session's steps replace any earlier ones.
 */
package io.gallero.sdk.ui.view.generictext.entity

/**
 * Holds the steps of the text data scanner between the intent's creation and the screen's view
 * model, since the steps carry callbacks that cannot travel in an intent.
 */
object TextDataScannerSession {
    private var steps: List<TextDataScannerStep> = emptyList()

    fun initSession(steps: List<TextDataScannerStep>) {
        this.steps = steps.toList()
    }

    /** Throws when no session holds steps. */
    fun getSession(): List<TextDataScannerStep> {
        // An empty list counts as no session, so initialising with no steps also fails here, with
        // IllegalStateException.
        check(steps.isNotEmpty()) { "Text data scanner session has no steps" }
        return steps
    }

    fun clearSession() {
        steps = emptyList()
    }
}
