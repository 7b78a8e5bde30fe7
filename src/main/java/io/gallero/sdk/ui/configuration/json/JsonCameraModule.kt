/*
 * Maps configuration enums and values onto their SDK counterparts through toSdk extensions. Most
 * mappings are one-to-one; orientation can map to null, and filters are matched by a derived name.
 */
package io.gallero.sdk.ui.configuration.json

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

/** The camera to use. */
enum class JsonCameraModule {
    FRONT,
    BACK
}

/** How the camera preview fills its view. */
enum class JsonCameraPreviewMode {
    FILL_IN,
    FIT_IN
}

fun JsonCameraModule.toSdk(): CameraModule = when (this) {
    JsonCameraModule.FRONT -> CameraModule.FRONT
    JsonCameraModule.BACK -> CameraModule.BACK
}

fun JsonCameraPreviewMode.toSdk(): CameraPreviewMode = when (this) {
    JsonCameraPreviewMode.FILL_IN -> CameraPreviewMode.FILL_IN
    JsonCameraPreviewMode.FIT_IN -> CameraPreviewMode.FIT_IN
}

/** NONE leaves the orientation unlocked (null). */
fun JsonOrientationLockMode.toSdk(): CameraOrientationMode? = when (this) {
    JsonOrientationLockMode.NONE -> null
    JsonOrientationLockMode.PORTRAIT -> CameraOrientationMode.PORTRAIT
    JsonOrientationLockMode.LANDSCAPE -> CameraOrientationMode.LANDSCAPE
}

/** ImageFilterTypePureBinarized -> PURE_BINARIZED (unknown filters: NONE). */
fun JsonImageFilterType.toSdk(): ImageFilterType {
    // A name like ImageFilterTypeLowLight loses the prefix and gets an underscore wherever a
    // lower-case letter or digit meets a capital, giving LOW_LIGHT once upper-cased. Runs of
    // capitals stay unsplit.
    val sdkName = name.removePrefix("ImageFilterType")
        .replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_")
        .uppercase()
    // Scans every SDK filter by name on each call.
    return ImageFilterType.values().firstOrNull { it.name == sdkName } ?: ImageFilterType.NONE
}

/**
 * Width comes first, then height.
 */
fun JsonFinderAspectRatio.toSdk(): AspectRatio = AspectRatio(width, height)
