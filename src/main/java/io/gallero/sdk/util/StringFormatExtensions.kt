package io.gallero.sdk.util

/**
 * Turns a format string written with the placeholders of the JavaScript/iOS side ("%@" for an
 * object, "%lu"/"%ld"/"%u"/"%li" for integers) into one that [String.format] understands.
 */
fun String.toAndroidFormatString(): String =
    replace("%@", "%s").replace(Regex("%l?[lu]?[dui]|%lu|%u"), "%d")
