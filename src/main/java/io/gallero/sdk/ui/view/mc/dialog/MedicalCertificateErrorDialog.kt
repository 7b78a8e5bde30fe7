/*
 * Shows an error alert configured by a parcelled MedicalCertificateErrorDialogConfig, where both
 * the button and a cancel lead to the host activity's onRetry. newInstance stores the config in
 * the arguments, and onCreateDialog reads it back for the title, message, button text and colours.
 */
package io.gallero.sdk.ui.view.mc.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.gallero.sdk.ui.mc.R

class MedicalCertificateErrorDialog : DialogFragment() {

    /**
     * Set only by the button click, so onCancel can skip its own onRetry when the button already
     * made that call.
     */
    private var confirmed = false

    private fun View.addRipple() {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The host activity must implement MedicalCertificateErrorDialogInterface, or this cast
        // throws.
        if (!confirmed) {
            (activity as MedicalCertificateErrorDialogInterface).onRetry()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @SuppressLint("InflateParams") val view = LayoutInflater.from(context).inflate(R.layout.gallero_sdk_dialog_mc, null, false)
        // Throws unless the fragment came from newInstance, which stores the config under this
        // key.
        val config = arguments?.getParcelable<MedicalCertificateErrorDialogConfig>(CONFIGURATION)!!
        view.findViewById<Button>(R.id.gallero_sdk_view_mc_confirm_button).also {
            it.text = config.okButtonText
            it.setOnClickListener {
                confirmed = true
                (activity as MedicalCertificateErrorDialogInterface).onRetry()
                this@MedicalCertificateErrorDialog.dismissAllowingStateLoss()
            }
            // A filled button takes the accent as its background tint; otherwise it gets a ripple
            // background and accent-coloured text.
            if (config.isButtonFilled) {
                it.backgroundTintList = ColorStateList.valueOf(config.accentColor)
                it.setTextColor(config.filledButtonTextColor)
            } else {
                it.addRipple()
                it.setTextColor(config.accentColor)
            }
        }

        return AlertDialog.Builder(view.context)
                .setTitle(config.dialogTitle)
                .setMessage(config.dialogMessage)
                .setView(view)
                .create()
    }

    companion object {
        private const val CONFIGURATION = "CONFIGURATION"

        @Suppress("unused")
        private const val LICENSE_PLATE_RESULT = "LICENSE_PLATE_RESULT"

        /**
         * Arguments survive fragment re-creation, so onCreateDialog can still find the config.
         */
        internal fun newInstance(configuration: MedicalCertificateErrorDialogConfig): MedicalCertificateErrorDialog {
            val dialog = MedicalCertificateErrorDialog()
            dialog.arguments = Bundle().also { it.putParcelable(CONFIGURATION, configuration) }
            return dialog
        }
    }
}
