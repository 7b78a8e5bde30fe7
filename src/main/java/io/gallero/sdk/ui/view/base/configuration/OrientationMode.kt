/*
 * Two-value orientation choice, either portrait or landscape, for configuration.
 */
package io.gallero.sdk.ui.view.base.configuration

enum class OrientationMode {
    PORTRAIT,
    LANDSCAPE
}
