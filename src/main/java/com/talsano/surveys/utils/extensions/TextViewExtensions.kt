/*
 * TextView extensions that color HTML text and its links alike, and render HTML with tappable
 * links.
 */
package com.talsano.surveys.utils.extensions

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

fun TextView.setHtmlTextColor(@ColorInt color: Int) {
    setTextColor(color)
    setLinkTextColor(color)
}

fun TextView.setHtmlTextOrHide(text: String?) {
    // Null or blank text hides the view as GONE, yet the text is still set to an empty span.
    visibility = when {
        !text.isNullOrBlank() -> View.VISIBLE
        else -> View.GONE
    }
    setText(SpannableString(HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)))
    isClickable = true
    linksClickable = true
    // The link movement method is what makes anchor spans respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}
