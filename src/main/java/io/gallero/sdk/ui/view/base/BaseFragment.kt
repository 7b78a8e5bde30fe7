/*
 * Hosted fragments keep their own camera UI settings. Cancelling goes to an NFBaseActivity host,
 * which sets the result code; any other host just finishes.
 */
package io.gallero.sdk.ui.view.base

import androidx.fragment.app.Fragment
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.di.HasComponent

/** Base of the fragments hosted by an [NFBaseActivity]: results and components go through the host. */
abstract class BaseFragment : Fragment() {

    @JvmField
    var cameraUiSettings: CameraUiSettings = CameraUiSettings()

    fun getCameraUiSettings(): CameraUiSettings = cameraUiSettings

    fun cancel() {
        (activity as? NFBaseActivity)?.cancel() ?: activity?.finish()
    }

    fun cancelWithInvalidLicense() {
        (activity as? NFBaseActivity)?.cancelWithInvalidLicense() ?: activity?.finish()
    }

    /**
     * Fails when the fragment is detached (activity is null), when the host is not a HasComponent,
     * or when its component is not a componentType, since componentType.cast checks at run time.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <C> getComponent(componentType: Class<C>): C =
        componentType.cast((activity as HasComponent<C>).getComponent())
}
