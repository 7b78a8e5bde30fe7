/*
 * Hosts the polygon cropping screen: it reads optional custom settings from the intent, inflates
 * the layout, checks the license and wires the polygon view to EditPolygonViewModel. The view
 * model reports outcomes as navigation events, which this activity turns into results. A Save
 * event returns the edited Page with RESULT_OK. A license found invalid at startup finishes with
 * code 501.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import io.gallero.sap.SapManager
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCroppingBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationHelper
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams

import java.io.Serializable
import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseCroppingActivity : NFBaseActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var sapManager: SapManager
    private val viewModel: EditPolygonViewModel by viewModels { factory }

    private lateinit var binding: GalleroSdkActivityCroppingBinding

    private val configurationHelper = CroppingConfigurationHelper()

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {

        // Only bundle keys that match a CroppingConfigurationParams key and hold a non-null
        // Serializable are copied. Other bundle entries are ignored, and without the bundle
        // setConfiguration is never called.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.apply {
            val params = HashMap<String, Serializable>()
            CroppingConfigurationParams
                .values()
                .forEach { param ->
                    if (this.containsKey(param.key)) this.getSerializable(param.key)?.apply {
                        params[param.key] = this
                    }
                }
            configurationHelper.setConfiguration(params)
        }

        super.onCreate(savedInstanceState)

        binding = GalleroSdkActivityCroppingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish() does not end this method, so the event subscription and configuration below are
        // still set up.
        if (!sapManager.licenseStatus.isValid()) {
            closeEditLicenseInvalid()
        }

        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        viewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)

        // This step comes after inflation because it needs the binding; the params it uses were
        // stored earlier by setConfiguration.
        configurationHelper.applyConfiguration(binding, this)
        binding.polygonView.attachViewModel(viewModel)
    }

    private fun closeEdit(resultPage: Page?) {
        val resultIntent = Intent()
        // The page is stored under the "rtuResult" key, and the Parcelable cast selects that
        // putExtra overload.
        resultIntent.putExtra("rtuResult", resultPage as Parcelable)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun closeEditLicenseInvalid() {
        setResult(501)
        finish()
    }

    /**
     * Any event type not matched here falls through the when and is ignored.
     */
    private fun handleNavigation(navigationEvent: Event) {
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> {
                cancel()
            }
            is CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            is EditPolygonNavigationEvent.Save -> {
                closeEdit(
                    resultPage = navigationEvent.page
                )
            }
        }
    }
}
