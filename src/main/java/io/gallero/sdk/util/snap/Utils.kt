/*
 * Reports whether a legacy camera's parameters list any flash mode besides off; null parameters or
 * a null list give false.
 */
package io.gallero.sdk.util.snap

import android.hardware.Camera

object Utils {
    /**
     * Whether the camera offers a flash mode besides "off".
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isFlashSupported(params: Camera.Parameters?): Boolean =
        params?.supportedFlashModes?.any { it != Camera.Parameters.FLASH_MODE_OFF } == true
}
