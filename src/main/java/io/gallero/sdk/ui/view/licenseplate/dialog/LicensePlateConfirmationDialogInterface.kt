package io.gallero.sdk.ui.view.licenseplate.dialog

import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

/**
 * The host activity implements this; exactly one callback fires per shown result.
 */
interface LicensePlateConfirmationDialogInterface {
    /**
     * Called when the user confirmed the detected LicensePlate.
     */
    fun onLicensePlateConfirmed(result: LicensePlateScannerResult)

    /**
     * Called when the user rejected the confirmation dialog.
     */
    fun onLicensePlateRejected()
}
