/*
 * Hosts one inner camera view, picked by cameraType, and rebuilds it whenever the type changes. A
 * CWAC_CAMERA view is driven by customCameraLifecycleOwner through a LegacyCameraLifecycleWrapper
 * observer, while a CAMERA_X view is given that owner directly. The new view is passed to
 * setGalleroCameraView, and the overridden members then forward to galleroCameraView, doing
 * nothing or returning null or 0 when it is absent. The open callback is wrapped so the caller
 * hears of it later on the UI queue, with a delay that depends on the type.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.GalleroCameraView

/**
 * Container view for [io.gallero.sdk.camera.GalleroCameraView] and [io.gallero.sdk.ui.camera.GalleroCameraXView].
 */
open class GalleroCameraContainerView(
    context: Context,
    attrs: AttributeSet?
) : GalleroCameraWrapper(context, attrs) {

    enum class CameraType {
        CWAC_CAMERA, CAMERA_X
    }

    private var legacyLifecycleObserver: LegacyCameraLifecycleWrapper? = null

    /**
     * Changing the type replaces the inner camera view with one of the new type.
     */
    var cameraType: CameraType? = null
        set(value) {
            // Setting the same type returns here, so the inner view is not rebuilt.
            if (field == value) {
                field = value
                return
            } else {
                field = value
            }

            // The old observer is removed first; otherwise the owner would keep calling
            // onResume/onPause on a view that is no longer attached.
            legacyLifecycleObserver?.let { customCameraLifecycleOwner.lifecycle.removeObserver(it) }
            legacyLifecycleObserver = null

            // Only inner camera views of either kind are removed; any other children, such as
            // overlays, stay.
            children
                .filter { it is GalleroCameraXView || it is GalleroCameraView }
                .forEach { view -> removeView(view) }

            // Both halves of the pair are the same object. A null type returns here after the old
            // view was removed, leaving no camera view in the container.
            val (innerView, galleroCameraView) = when (value) {
                null -> return
                CameraType.CWAC_CAMERA -> {
                    GalleroCameraView(context).apply {
                        // Owner ON_START and ON_STOP reach this view as onResume and onPause
                        // through the observer.
                        legacyLifecycleObserver = LegacyCameraLifecycleWrapper(this).also {
                            customCameraLifecycleOwner.lifecycle.addObserver(it)
                        }
                    }.let { it to it }
                }
                CameraType.CAMERA_X -> {
                    GalleroCameraXView(context).apply {
                        // The CameraX view binds to the same owner itself, so it needs no
                        // observer.
                        setLifecycleOwner(customCameraLifecycleOwner)
                    }.let { it to it }
                }
            }
            setGalleroCameraView(galleroCameraView)
            // Index 0 puts the camera view below every other child, filling the container.
            addView(innerView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

    /**
     * Null when no inner view has been set.
     */
    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? =
        galleroCameraView?.getAttachedFrameHandler(clazz)

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        // On open, the caller is notified 300 ms later for CWAC_CAMERA, or on the next post for
        // CAMERA_X. If cameraType is null at that moment, IllegalStateException is thrown instead.
        super.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                when (cameraType) {
                    CameraType.CWAC_CAMERA ->
                        postDelayed({ cameraOpenCallback.onCameraOpened() },
                            POST_DELAY_MS
                        )
                    CameraType.CAMERA_X ->
                        post { cameraOpenCallback.onCameraOpened() }
                    else -> throw IllegalStateException("Unknown camera type: $cameraType")
                }
            }
        })
    }

    override fun setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs: Long) {
        galleroCameraView?.setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs)
    }

    /**
     * Available only on [io.gallero.sdk.ui.camera.GalleroCameraXView]
     *
     * Sets the optical physical camera zoom level
     *
     * @param zoomLevel float from 0.0f to 1.0f
     */
    override fun setPhysicalZoom(zoomLevel: Float) {
        galleroCameraView?.setPhysicalZoom(zoomLevel)
    }

    /**
     * Falls back to 0 when there is no inner view.
     */
    override fun getDelayAfterFocusCompleteMs(): Long =
        galleroCameraView?.getDelayAfterFocusCompleteMs() ?: 0L

    class LegacyCameraLifecycleWrapper(val cameraView: GalleroCameraView) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(lifecycleOwner: LifecycleOwner) {
            cameraView.onResume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(lifecycleOwner: LifecycleOwner) {
            cameraView.onPause()
        }
    }

    companion object {

        @Deprecated("")
        private const val POST_DELAY_MS: Long = 300
    }
}

/** Java-style setter of [GalleroCameraContainerView.cameraType], as the screens call it. */
fun GalleroCameraContainerView.setCameraType(type: GalleroCameraContainerView.CameraType?) {
    cameraType = type
}
