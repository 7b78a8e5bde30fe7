package io.gallero.sdk.process

import android.graphics.PointF

/**
 * One step of [ImageProcessor.processBitmap].
 */
sealed class Operation

/**
 * Crops (with perspective correction) to the polygon, given in relative coordinates (0..1) in the order
 * top-left, top-right, bottom-right, bottom-left. An empty polygon keeps the whole image.
 */
class CropOperation(val polygon: List<PointF>) : Operation()

/**
 * Applies a filter to the pixels.
 */
class FilterOperation(val filterType: ImageFilterType) : Operation()

/**
 * Rotates by quarter turns; positive is clockwise.
 */
class RotateOperation(val times: Int) : Operation()

/**
 * Scales the image down so that no side is longer than [maxSize].
 */
class ResizeOperation(val maxSize: Int) : Operation()
