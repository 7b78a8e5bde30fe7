package io.gallero.sdk.ui.configuration.json

/**
 * Represents the mode of the underlying scanning engine.
 */
enum class JsonEngineMode {
    /** The next-generation scanning engine. */
    NEXT_GEN,

    /** The legacy scanning engine. */
    LEGACY
}
