package io.gallero.sdk.ui.configuration.json

/**
 * Determines which document detection strategy is used.
 */
enum class JsonDocumentDetectorMode {
    /** Use machine learning based document detection. */
    ML_BASED,

    /** Use edge-based document detection. */
    EDGE_BASED
}
