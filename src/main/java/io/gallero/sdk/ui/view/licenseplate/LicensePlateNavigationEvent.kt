/*
 * Defines the single navigation event for license plate scanning, which is an Event carrying the
 * scanner result.
 */
package io.gallero.sdk.ui.view.licenseplate

import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

internal sealed class LicensePlateNavigationEvent : Event {
    data class LicensePlateScanned(
        val rtuResult: LicensePlateScannerResult,
    ) : LicensePlateNavigationEvent()
}
