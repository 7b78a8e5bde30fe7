/*
 * Injects the presenter from the application's component before super.onCreate, so the field is
 * set before the React activity sets itself up.
 */
package de.alnevo

import android.os.Bundle
import com.facebook.react.ReactActivity
import javax.inject.Inject

/**
 * The one screen of the app: hosts the React Native root component.
 */
class MainActivity : ReactActivity() {

    @Inject lateinit var presenter: MainPresenter

    override fun getMainComponentName() = "Alnevo"

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlnevoApplication).component.inject(this)
        super.onCreate(savedInstanceState)
    }
}
