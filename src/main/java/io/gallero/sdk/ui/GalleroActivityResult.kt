/*
 * Common shape of a screen's result: resultOk is true only when resultCode equals
 * Activity.RESULT_OK, and each implementation supplies the two flags.
 */
package io.gallero.sdk.ui

import android.app.Activity

/** The result a ready-to-use screen hands back (codes: 501 licence invalid, 502 SDK not initialised). */
interface GalleroActivityResult<T> {
    val resultCode: Int
    val result: T?
    val isLicenseInvalid: Boolean
    val sdkIsNotInitialized: Boolean

    val resultOk: Boolean
        get() = resultCode == Activity.RESULT_OK
}
