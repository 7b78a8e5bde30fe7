/*
 * Turns an internal recognition result into the public CheckRecognizerResult. It forces the status
 * to FAIL when accepted standards are given and the recognized check's type matches none of them.
 */
@file:JvmName("CheckRecognizerResultKt")

package io.gallero.sdk.check.entity

import android.graphics.Bitmap
import io.gallero.check.entity.RootDocumentType
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.check.model.Result

fun Result.toPublicResult(acceptedCheckStandards: ArrayList<RootDocumentType>, croppedImage: Bitmap? = null): CheckRecognizerResult {
    // An empty list or a null check keeps the original status; with accepted types [A], a check of
    // type B gives FAIL, while type A keeps the status.
    val status = if (acceptedCheckStandards.isNotEmpty() && this.check != null) {
        if (acceptedCheckStandards.none { rootDocumentType ->
                    rootDocumentType.type == this.check.type
                }) {
            CheckRecognizerStatus.FAIL
        } else this.status
    } else {
        this.status
    }
    return CheckRecognizerResult(
            status,
            this.check,
            croppedImage
    )
}
