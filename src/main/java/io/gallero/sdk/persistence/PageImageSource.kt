package io.gallero.sdk.persistence

/**
 * How the image of a page was obtained.
 */
enum class PageImageSource {
    UNDEFINED,
    MANUAL_SNAP,
    AUTOSNAPPING,
    CAMERA_FRAME,
    IMPORTED
}
