/*
 * Each load is queued and returns at once; failures, such as an unreachable URL, are only logged.
 */
package com.talsano.surveys.presentation.base

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.talsano.surveys.helpers.Logger
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads an image (such as the header logo) from its URL off the main thread and sets it on the
 * view; a failed load leaves the view as it was.
 */
class ImageLoader(private val logger: Logger) {
    /**
     * One background thread, so loads run one after another in the order they were requested.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun load(url: String?, target: ImageView) {
        if (url.isNullOrBlank()) return
        executor.execute {
            try {
                // use closes the stream even on failure; decodeStream returns null for data it
                // cannot decode, and the view is then left untouched.
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                // post moves setImageBitmap onto the view's UI thread, since views may only be
                // changed there.
                if (bitmap != null) target.post { target.setImageBitmap(bitmap) }
            } catch (e: Exception) {
                logger.log("Image $url could not be loaded: ${e.message}")
            }
        }
    }
}
