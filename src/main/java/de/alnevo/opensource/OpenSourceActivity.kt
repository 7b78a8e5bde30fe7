/*
 * Shows the open-source licence page. onCreate inflates the layout and loads a packaged HTML asset
 * into the WebView. It then installs a white toolbar as the action bar, with an up arrow that
 * finishes the activity.
 */
package de.alnevo.opensource

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import de.alnevo.R

class OpenSourceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.open_source_layout)

        val webView = findViewById<WebView>(R.id.webview)
        webView.loadUrl(LICENCES_FILE_PATH)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.open_source)
        toolbar.setBackgroundColor(Color.WHITE)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        // ViewCompat.setElevation takes pixels, so 5F is five raw pixels, not density-independent
        // units.
        ViewCompat.setElevation(toolbar, 5F)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {

        private const val LICENCES_FILE_PATH = "file:///android_asset/all_licenses.html"
    }
}
