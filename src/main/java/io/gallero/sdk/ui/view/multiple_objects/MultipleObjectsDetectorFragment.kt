/*
 * Builds this fragment's dependency graph on top of the SDKUIComponent it gets through
 * getComponent, injects itself, and only then runs the base fragment's onCreate, so injected
 * members are set before base creation logic uses them. The companion factory copies a
 * configuration map into a nested "CUSTOM_CONFIGURATION" bundle in the fragment's arguments, the
 * same key the activity's newIntent uses for its extras.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.os.Bundle
import io.gallero.sdk.ui.di.components.DaggerMultipleObjectsDetectorComponent
import io.gallero.sdk.ui.di.components.MultipleObjectsDetectorComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import java.io.Serializable

/**
 * Fragment implementing Multiple Objects Detection feature.
 */
class MultipleObjectsDetectorFragment : BaseMultipleObjectsDetectorFragment() {

    private lateinit var component: MultipleObjectsDetectorComponent

    /** {@inheritDoc}  */
    override fun onCreate(savedInstanceState: Bundle?) {
        component = DaggerMultipleObjectsDetectorComponent
            .builder()
            .sDKUIComponent(getComponent(SDKUIComponent::class.java))
            .build()

        component.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Creates a new instance of the [MultipleObjectsDetectorFragment].
         *
         * @param scannerConfiguration Map with parameters.
         * @return The configured instance of the [MultipleObjectsDetectorFragment].
         */
        fun newInstance(scannerConfiguration: Map<String, Serializable>): MultipleObjectsDetectorFragment {
            val multipleObjectsDetectorFragment = MultipleObjectsDetectorFragment()

            multipleObjectsDetectorFragment.arguments = Bundle().apply {
                putBundle("CUSTOM_CONFIGURATION", Bundle().apply {
                    // Each map entry becomes one serializable entry, so an empty map still yields
                    // an empty nested bundle.
                    scannerConfiguration.forEach { (key, value) -> putSerializable(key, value) }
                })
            }

            return multipleObjectsDetectorFragment
        }
    }
}
