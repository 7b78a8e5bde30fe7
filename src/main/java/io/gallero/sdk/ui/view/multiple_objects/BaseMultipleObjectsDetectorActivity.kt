/*
 * Hosts a detector fragment supplied by subclasses through createFragment. On first creation it
 * copies each Serializable value of the "CUSTOM_CONFIGURATION" bundle into a map for that fragment
 * and places the fragment in a container built in code. saveAndCloseSnapping ends the activity
 * with RESULT_OK and the pages under "rtuResult".
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.view.base.NFBaseActivity
import java.io.Serializable

/**
 * Hosts the multiple-objects detector fragment, made by [createFragment] from the
 * "CUSTOM_CONFIGURATION" extra, and returns the pages it snapped.
 */
abstract class BaseMultipleObjectsDetectorActivity : NFBaseActivity() {

    abstract fun createFragment(scannerConfiguration: Map<String, Serializable>): BaseMultipleObjectsDetectorFragment

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.multipleObjectsDetectorContainer })
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a second one.
        if (savedInstanceState == null) {
            val configuration = HashMap<String, Serializable>()
            // A missing bundle yields an empty map, and keys whose value comes back null are
            // skipped.
            intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
                bundle.keySet().forEach { key -> bundle.getSerializable(key)?.let { configuration[key] = it } }
            }
            // commitNow attaches the fragment before this method returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.multipleObjectsDetectorContainer, createFragment(configuration), BaseMultipleObjectsDetectorFragment.TAG)
                .commitNow()
        }
    }

    fun saveAndCloseSnapping(pages: List<Page>) {
        val resultIntent = Intent()
        // Stored as a Parcelable array, so the receiver reads it back as one.
        resultIntent.putExtra("rtuResult", pages.toTypedArray<Parcelable>())
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
