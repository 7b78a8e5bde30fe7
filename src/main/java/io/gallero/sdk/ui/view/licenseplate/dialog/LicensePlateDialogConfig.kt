/*
 * Holds the confirmation dialog's texts and colors; Parcelize makes it Parcelable so newInstance
 * can store it in fragment arguments. Colors are packed ARGB ints.
 */
package io.gallero.sdk.ui.view.licenseplate.dialog

import android.os.Parcelable

import androidx.annotation.ColorInt

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class LicensePlateDialogConfig(
    var dialogTitle: String,
    var dialogMessage: String,
    var confirmButtonText: String,
    var retryButtonText: String,
    @ColorInt var accentColor: Int,
    var isButtonFilled: Boolean,
    @ColorInt var filledButtonTextColor: Int
) : Parcelable
