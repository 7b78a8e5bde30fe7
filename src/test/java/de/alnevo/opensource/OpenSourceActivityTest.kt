/*
 * Builds OpenSourceActivity through its full lifecycle and checks four things: its toolbar title,
 * the asset page its WebView loaded, that asset's text, and that the toolbar's up arrow finishes
 * it.
 */
package de.alnevo.opensource

import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import de.alnevo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenSourceActivityTest {

    @Test
    fun showsTheLicencesPageAndTheUpArrowFinishes() {
        val activity = Robolectric.buildActivity(OpenSourceActivity::class.java).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(activity.getString(R.string.open_source), toolbar.title)
        val url = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals("file:///android_asset/all_licenses.html", url)
        assertTrue(activity.assets.open("all_licenses.html").bufferedReader().readText().contains("React Native"))

        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
