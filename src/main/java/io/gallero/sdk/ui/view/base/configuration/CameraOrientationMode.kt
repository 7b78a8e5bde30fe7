package io.gallero.sdk.ui.view.base.configuration

/**
 * Camera orientation mode. Can be portrait or landscape.
 */
enum class CameraOrientationMode {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal() values.
     */
    PORTRAIT,
    LANDSCAPE;
}
