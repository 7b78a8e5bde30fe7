/*
 * Abstract activity that hosts a barcode camera view, with the layout supplied by a subclass. On
 * each resume it wires that view to a camera view model and a permission view model, both built
 * from an injected factory. It then feeds the camera-permission flow into cameraOpened and starts
 * a permission check. On pause it pauses the camera first. The exit helpers finish either with a
 * cancel result, which can carry a timeout flag, or with code 501 for license failures.
 */
package io.gallero.sdk.ui.view.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.view.barcode.common.configuration.CommonBarcodeCameraConfigurationHelper
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.util.snap.SoundController
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.ViewModelProvider

abstract class BaseBarcodeScannerActivity : NFBaseActivity() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    abstract fun provideLayoutId(): Int
    /**
     * Lateinit and read in onResume, so a subclass must assign it before the first resume.
     */
    lateinit var barcodeCameraView: BarcodeCameraView

    protected val commonBarcodeCameraConfigurationHelper = CommonBarcodeCameraConfigurationHelper()

    protected val beeper = SoundController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(provideLayoutId())

        lifecycle.addObserver(beeper)
    }

    override fun onPause() {
        cameraViewModel.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        barcodeCameraView.attachPermissionViewModel(permissionViewModel)
        barcodeCameraView.attachViewModel(cameraViewModel)
        if (commonBarcodeCameraConfigurationHelper.isPlaySuccessBeep()) {
            beeper.isBleepEnabled = true
        }
        permissionViewModel.cameraPermissionGranted
            .onEach {
                // Each granted or denied permission value is copied into the camera view model's
                // cameraOpened state.
                cameraViewModel.cameraOpened.value = it
            }
            .launchIn(lifecycleScope)
        permissionViewModel.checkPermission()
    }

    /**
     * Created lazily from the injected factory, so injection must finish before onPause or
     * onResume first reads it.
     */
    protected val cameraViewModel: BarcodeCameraViewModel by viewModels {
        factory
    }

    protected val permissionViewModel: PermissionViewModel by viewModels {
        factory
    }

    fun onCancelScanning() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun onSnappingTimeout() {
        val resultIntent = Intent()
        // Lets the caller tell a timeout apart from onCancelScanning, which sets no extras.
        resultIntent.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(Activity.RESULT_CANCELED, resultIntent)
        finish()
    }

    fun onCancelScanningLicenseInvalid() {
        // result code reported when the license is invalid
        setResult(501)
        finish()
    }

    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }
}
