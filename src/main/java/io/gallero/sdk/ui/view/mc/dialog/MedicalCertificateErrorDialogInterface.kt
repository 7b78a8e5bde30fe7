/*
 * Host activities of the error dialog implement this to receive retry.
 */
package io.gallero.sdk.ui.view.mc.dialog

interface MedicalCertificateErrorDialogInterface {
    fun onRetry()
}
