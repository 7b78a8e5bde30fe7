package io.gallero.sdk.util

import javax.inject.Inject

/**
 * Camera settings injected into the camera screens.
 */
class CameraConfiguration @Inject constructor()
