/*
 * A centred text view that starts hidden and shows a message for one of two fixed durations. Each
 * show cancels any hide still pending, so a new message gets its full time.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A tip shown over the camera for a while, then hidden again. */
class ToastView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    enum class Duration(val millis: Long) {
        SHORT(2000L),
        LONG(3500L)
    }

    private val hide = Runnable { visibility = GONE }

    init {
        gravity = Gravity.CENTER
        visibility = GONE
    }

    fun setToastBackgroundColor(color: Int) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    fun showToast(message: String, duration: Duration) {
        // Without this, the earlier message's pending hide would cut the new one short.
        removeCallbacks(hide)
        text = message
        visibility = VISIBLE
        postDelayed(hide, duration.millis)
    }
}
