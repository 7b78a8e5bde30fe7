/*
 * Reads the window width in pixels by SDK-appropriate APIs and reports layout width class from a
 * resource flag.
 */
package com.talsano.surveys.utils

import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.talsano.surveys.R
import kotlin.jvm.JvmStatic

object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(windowManager: WindowManager): Int {
        // API 30 and later reads window bounds; older levels fall back to Display.getSize.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.width()
        } else {
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            size.x
        }
    }

    @JvmStatic
    fun isLandscape(resources: Resources) = resources.getBoolean(R.bool.isWidthRegular)
}
