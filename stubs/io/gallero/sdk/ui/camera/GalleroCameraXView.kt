// Stand-in (camera device): the CameraX camera view. It runs the stand-in camera of
// io.gallero.sdk.camera (the picture named by the system property `gallero.camera.picture`) and
// follows the lifecycle owner it is given.
package io.gallero.sdk.ui.camera

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.gallero.sdk.camera.GalleroCameraView

class GalleroCameraXView private constructor(context: Context, private val camera: GalleroCameraView) :
    FrameLayout(context), IGalleroCameraView by camera {

    constructor(context: Context) : this(context, GalleroCameraView(context))

    private var lifecycleOwner: LifecycleOwner? = null

    private val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = camera.onResume()
        override fun onStop(owner: LifecycleOwner) = camera.onPause()
    }

    init {
        addView(camera, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner?.lifecycle?.removeObserver(observer)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(observer)
    }

    fun onResume() = camera.onResume()

    fun onPause() = camera.onPause()
}
