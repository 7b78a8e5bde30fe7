/*
 * Scan progress, derived by the camera view model from recognised document names.
 */
package io.gallero.sdk.ui.view.genericdocument

/** How far the scan of a two-sided document has come; each step shows its own tip. */
enum class DocumentRecognitionStep {
    INITIAL,
    FRONT_DONE,
    BACK_DONE,
    ALL_DONE
}
