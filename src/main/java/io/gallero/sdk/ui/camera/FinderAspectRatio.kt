package io.gallero.sdk.ui.camera

import io.gallero.sdk.AspectRatio

/** A finder's aspect ratio in whole numbers: it is an [AspectRatio]. */
@Suppress("FunctionName")
fun FinderAspectRatio(width: Int, height: Int): AspectRatio = AspectRatio(width.toDouble(), height.toDouble())
