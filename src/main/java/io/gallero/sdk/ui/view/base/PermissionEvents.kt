/*
 * Router events that a camera screen handles: show the system permission dialog, or open the app's
 * settings.
 */
package io.gallero.sdk.ui.view.base

import io.gallero.sdk.ui.utils.Event

sealed class PermissionEvents : Event {
    object RequestCameraPermission : PermissionEvents()
    object ShowCameraPermissionSetting : PermissionEvents()
}
