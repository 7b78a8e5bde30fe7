package io.gallero.sdk.util.device

import android.content.Context
import javax.inject.Inject

/**
 * Facts about the device.
 */
class DeviceUtils @Inject constructor(private val context: Context)
