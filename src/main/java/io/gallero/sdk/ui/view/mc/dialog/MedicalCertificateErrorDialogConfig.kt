/*
 * Carries the error dialog's texts and colours, and is Parcelable so it can travel in a Bundle as
 * fragment arguments.
 */
package io.gallero.sdk.ui.view.mc.dialog

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

@Parcelize
data class MedicalCertificateErrorDialogConfig(
        var dialogTitle: String,
        var dialogMessage: String,
        var okButtonText: String,
        @ColorInt var accentColor: Int,
        var isButtonFilled: Boolean,
        @ColorInt var filledButtonTextColor: Int
) : Parcelable
