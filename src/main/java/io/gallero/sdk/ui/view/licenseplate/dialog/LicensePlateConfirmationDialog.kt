/*
 * Shows a modal dialog with a scanned plate's country code and text, styled from a
 * LicensePlateDialogConfig. It must be created through newInstance, because onCreateDialog reads
 * both parcelable arguments and throws if either is missing. The hosting activity must implement
 * LicensePlateConfirmationDialogInterface. The confirm button reports the result through it, while
 * the retry button and a cancel without a prior confirmation report a rejection. The confirmed
 * flag keeps a cancel that follows a confirmation from also being reported as a rejection.
 */
package io.gallero.sdk.ui.view.licenseplate.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

internal class LicensePlateConfirmationDialog : DialogFragment() {

    companion object {
        /**
         * Argument keys shared by newInstance, which stores the two parcelables, and
         * onCreateDialog, which reads them back.
         */
        private const val CONFIGURATION = "CONFIGURATION"
        private const val LICENSE_PLATE_RESULT = "LICENSE_PLATE_RESULT"

        internal fun newInstance(
            configuration: LicensePlateDialogConfig,
            result: LicensePlateScannerResult
        ): LicensePlateConfirmationDialog {
            val args = Bundle()
            args.putParcelable(CONFIGURATION, configuration)
            args.putParcelable(LICENSE_PLATE_RESULT, result)
            return LicensePlateConfirmationDialog().apply { arguments = args }
        }
    }

    private var confirmed = false

    /** Applies the theme's selectable item background as a ripple. */
    private fun View.addRipple() {
        val typedValue = TypedValue()
        // With resolveRefs true, resourceId holds the drawable resource that setBackgroundResource
        // needs.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling, for example with back, counts as a rejection like retry, unless confirm was
        // already tapped.
        if (!confirmed) {
            (activity as LicensePlateConfirmationDialogInterface).onLicensePlateRejected()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.gallero_sdk_dialog_license_plate_normal, null, false)
        val result = arguments?.getParcelable<LicensePlateScannerResult>(LICENSE_PLATE_RESULT)!!
        val configuration = arguments?.getParcelable<LicensePlateDialogConfig>(CONFIGURATION)!!

        dialogView.findViewById<TextView>(R.id.gallero_sdk_view_license_plate_country).text = result.countryCode
        dialogView.findViewById<TextView>(R.id.gallero_sdk_view_license_plate_text).text = result.licensePlate

        val retryButton = dialogView.findViewById<Button>(R.id.gallero_sdk_view_license_plate_retry_button)
            .apply {
                text = configuration.retryButtonText
                // Retry leaves confirmed false and reports a rejection itself, since dismissing
                // does not go through onCancel.
                setOnClickListener {
                    (activity as LicensePlateConfirmationDialogInterface).onLicensePlateRejected()
                    // Unlike dismiss, dismissAllowingStateLoss does not throw if the click arrives
                    // after the activity has saved its state.
                    dismissAllowingStateLoss()
                }
            }

        val confirmButton = dialogView.findViewById<Button>(R.id.gallero_sdk_view_license_plate_confirm_button)
            .apply {
                text = configuration.confirmButtonText
                setOnClickListener {
                    // Set before the callback, so any cancel arriving afterwards is not also
                    // reported as a rejection.
                    confirmed = true
                    (activity as LicensePlateConfirmationDialogInterface).onLicensePlateConfirmed(result)
                    dismissAllowingStateLoss()
                }
            }

        // Filled mode tints the button's existing background and uses the filled text color.
        // Otherwise the background is replaced by the theme ripple and the text takes the accent
        // color.
        if (configuration.isButtonFilled) {
            confirmButton.backgroundTintList = ColorStateList.valueOf(configuration.accentColor)
            confirmButton.setTextColor(configuration.filledButtonTextColor)
        } else {
            confirmButton.addRipple()
            confirmButton.setTextColor(configuration.accentColor)
        }

        retryButton.setTextColor(configuration.accentColor)

        // The buttons belong to the custom view, not to AlertDialog, so clicks do not dismiss the
        // dialog automatically; each handler above dismisses it.
        return AlertDialog.Builder(dialogView.context)
            .setTitle(configuration.dialogTitle)
            .setMessage(configuration.dialogMessage)
            .setView(dialogView)
            .create()
    }

}
