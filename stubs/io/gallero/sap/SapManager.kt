// Stand-in for io.gallero.sap.SapManager, the SDK maker's licence engine, which cannot be had here.
// It refuses every key and the absence of a key: the licence is invalid and every feature check fails.
// Only a test's own call (setValidForTests) puts it in the valid state.
package io.gallero.sap

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import java.util.Date

class SapManager {

    private var license: String? = null

    /**
     * Refuses any key that was installed, and the missing key.
     */
    fun install(context: Context, license: String?) {
        this.license = license
    }

    val licenseStatus: LicenseStatus
        get() = testStatus ?: LicenseStatus(
            if (license.isNullOrEmpty()) LicenseStatus.Status.NOT_SET else LicenseStatus.Status.INVALID,
            null
        )

    fun checkLicenseStatus(feature: SdkFeature): Boolean {
        val status = licenseStatus
        if (!status.isValid) {
            Log.e("GalleroSDK", "License check failed for $feature: ${status.licenseStatusMessage}")
        }
        return status.isValid
    }

    fun checkLicenseStatusSilently(feature: SdkFeature): Boolean = licenseStatus.isValid

    companion object {
        @Volatile
        private var testStatus: LicenseStatus? = null

        /**
         * For tests only: makes every licence manager report a valid licence that expires at [expirationDate].
         */
        @JvmStatic
        @VisibleForTesting
        fun setValidForTests(expirationDate: Date?) {
            testStatus = LicenseStatus(LicenseStatus.Status.OKAY, expirationDate)
        }

        /**
         * For tests only: back to refusing.
         */
        @JvmStatic
        @VisibleForTesting
        fun resetForTests() {
            testStatus = null
        }
    }
}
