/*
 * Passes TensorFlow acceleration switches to native code, checking the device before applying the
 * caller's choices. prepareTensorFlow turns off GPU program caching when the device model matches
 * a blocked model. It forces GPU acceleration off for blocked brands and otherwise uses the
 * caller's flag, then applies the XNNPACK flag unchanged.
 */
package io.gallero.common.util

import android.os.Build

class TensorFlowUtils {
  companion object {
    /**
     * Matched as substrings of the uppercased Build.MODEL, so any model string containing SM-S908
     * also matches.
     */
    private val gpuBlockedModels = listOf(
            "SM-S908",
            "SM-S906",
            "SM-S901"
    )

    private val gpuBlockedBrands = listOf(
            "WIKO"
    )

    @JvmStatic
    private external fun allowGpuProgramCaching(enable: Boolean)

    @JvmStatic
    private external fun allowGpuAcceleration(enable: Boolean)

    @JvmStatic
    private external fun allowXnnpackAcceleration(enable: Boolean)

    @JvmStatic
    external fun precompilePrograms(codeCacheDirPath: String)

    @JvmStatic
    fun setXnnpackAcceleration(enable: Boolean) {
      allowXnnpackAcceleration(enable)
    }

    @JvmStatic
    fun setGpuAcceleration(enable: Boolean) {
      allowGpuAcceleration(enable)
    }

    @JvmStatic
    fun setGpuProgramCaching(enable: Boolean) {
      allowGpuProgramCaching(enable)
    }

    @JvmStatic
    fun prepareTensorFlow(allowXnnpackAcceleration: Boolean, allowGpuAcceleration: Boolean) {
      // For some devices needed to disable GPU code caching:
      if (gpuBlockedModels.any { Build.MODEL.uppercase().contains(it) }) {
        setGpuProgramCaching(false)
      }

      if (gpuBlockedBrands.any { Build.BRAND.uppercase().contains(it) }) {
        setGpuAcceleration(false)
      } else {
        setGpuAcceleration(allowGpuAcceleration)
      }

      setXnnpackAcceleration(allowXnnpackAcceleration)
    }
  }
}
