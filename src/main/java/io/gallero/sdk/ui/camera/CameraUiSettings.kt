package io.gallero.sdk.ui.camera

/** Camera settings of the screens: which camera backend they use. */
data class CameraUiSettings(val useCameraX: Boolean = false)
