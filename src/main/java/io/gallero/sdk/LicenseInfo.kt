/*
 * Copies the licence manager's status into a plain value; of takes the validity, the status and
 * the expiry date from a LicenseStatus.
 */
package io.gallero.sdk

import io.gallero.sap.LicenseStatus
import java.util.Date

/**
 * The licence as the licence manager reports it: validity, status and expiry (null when not valid).
 */
data class LicenseInfo(
    val isValid: Boolean,
    val status: LicenseStatus.Status,
    val expirationDate: Date?
) {
    companion object {
        @JvmStatic
        fun of(status: LicenseStatus) = LicenseInfo(status.isValid, status.status, status.expirationDate)
    }
}
