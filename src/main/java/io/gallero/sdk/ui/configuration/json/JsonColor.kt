/*
 * Wraps a parsed ARGB colour int so Gson can target it with a custom deserializer.
 */
package io.gallero.sdk.ui.configuration.json

import androidx.annotation.ColorInt

/** A colour of a JSON configuration (see [GsonHelper]). */
data class JsonColor(@ColorInt val color: Int)

@ColorInt
fun JsonColor.toSdk(): Int = color
