/*
 * Handles the start, result codes and forced closing of every ready-to-use screen. Created screens
 * register in a shared list of weak references guarded by a lock. This lets forceCloseInternal
 * find them from any thread without keeping destroyed screens alive, and onDestroy takes them out
 * again. The result codes 501 and 502 and the camera permission request code are shared with
 * callers that read screen results.
 */
package io.gallero.sdk.ui.view.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import io.gallero.sdk.ui.camera.CameraUiSettings
import java.lang.ref.WeakReference

/**
 * Base of the ready-to-use screens.
 *
 * A screen's `onCreate` calls [onCreateInternal]: it ends the screen with code 502 when
 * [terminateCondition] says so, else injects ([injectDependencies]) and runs
 * [onCreateWithConfiguration], which calls `super.onCreate` itself.
 */
abstract class NFBaseActivity : AppCompatActivity() {

    @JvmField
    var cameraUiSettings: CameraUiSettings = CameraUiSettings()

    fun getCameraUiSettings(): CameraUiSettings = cameraUiSettings

    /**
     * Checked first in onCreateInternal, before any injection, so it must not depend on injected
     * fields.
     */
    protected abstract val terminateCondition: TerminateCondition

    /** Injects the screen's dependencies (screens whose fragments inject themselves keep it empty). */
    protected open fun injectDependencies() {}

    /** The screen's own set-up; it calls `super.onCreate(savedInstanceState)`. */
    protected open fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected fun onCreateInternal(savedInstanceState: Bundle?) {
        if (terminateCondition.terminateOnCreate()) {
            // An activity's onCreate must call super.onCreate, or Android throws
            // SuperNotCalledException, so this early exit calls it itself before finishing.
            super.onCreate(savedInstanceState)
            setResult(RESULT_SDK_NOT_INITIALIZED)
            finish()
            return
        }
        injectDependencies()
        // Registered before onCreateWithConfiguration, so a force close posted during set-up
        // already reaches this screen; screens ended by the terminate check are never registered.
        synchronized(running) { running.add(WeakReference(this)) }
        onCreateWithConfiguration(savedInstanceState)
    }

    override fun onDestroy() {
        // Also drops references whose screens were already collected, which keeps the list from
        // growing.
        synchronized(running) { running.removeAll { it.get() == null || it.get() === this } }
        super.onDestroy()
    }

    /** Ends the screen and keeps what it has (for screens that collect results). */
    open fun finishCurrentState() {
        finish()
    }

    fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun cancelWithInvalidLicense() {
        setResult(RESULT_LICENSE_INVALID)
        finish()
    }

    fun tryAskCameraPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    /** Opens the app's system settings, where the user can grant the camera permission. */
    fun activateCameraPermission() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        startActivity(intent)
    }

    interface RtuCompanion<R> {
        fun extractResult(resultCode: Int, data: Intent?): R
    }

    companion object {
        /**
         * The answer to tryAskCameraPermission comes back to onRequestPermissionsResult with this
         * request code.
         */
        const val CAMERA_PERMISSION_REQUEST_CODE = 2726
        /**
         * RESULT_OK is -1 and RESULT_CANCELED is 0, so 501 and 502 never collide with them.
         */
        const val RESULT_LICENSE_INVALID = 501
        const val RESULT_SDK_NOT_INITIALIZED = 502

        private val running = mutableListOf<WeakReference<NFBaseActivity>>()

        /** Closes every running screen of [activityClass]: with [keepResult] it ends with what it has, else it cancels. */
        @JvmStatic
        @JvmOverloads
        fun forceCloseInternal(context: Context, activityClass: Class<*>, keepResult: Boolean = false) {
            // Posted to the main looper so that setResult and finish run on the UI thread,
            // whatever thread calls this.
            Handler(Looper.getMainLooper()).post {
                // Copied under the lock and acted on outside it, so the loop works on a fixed
                // snapshot while screens register or unregister.
                val screens = synchronized(running) { running.mapNotNull { it.get() } }
                // Screens already finishing are skipped, so a closing screen does not get its
                // result overwritten.
                screens.filter { activityClass.isInstance(it) && !it.isFinishing }.forEach {
                    if (keepResult) it.finishCurrentState() else it.cancel()
                }
            }
        }
    }
}
