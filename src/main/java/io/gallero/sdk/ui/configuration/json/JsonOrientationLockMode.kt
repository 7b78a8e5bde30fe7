package io.gallero.sdk.ui.configuration.json

/** Defines the UI orientation lock behaviour of the scanner screen. */
enum class JsonOrientationLockMode {
    /** The UI orientation is not locked. */
    NONE,

    /** The UI is locked in portrait mode. */
    PORTRAIT,

    /** The UI is locked in landscape mode. */
    LANDSCAPE
}
