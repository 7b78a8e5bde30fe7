/*
 * Holds one check recognition outcome; status and check go through the parcel, while the cropped
 * bitmap lives in a separate mutable property.
 */
package io.gallero.sdk.check.entity

import android.graphics.Bitmap
import android.os.Parcelable
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.genericdocument.entity.GenericDocument
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckRecognizerResult(
        val status: CheckRecognizerStatus,
        val check: GenericDocument?,
) : Parcelable {

    /**
     * Skipped when parceling, so a result rebuilt from a parcel has a null cropped image.
     */
    @IgnoredOnParcel
    var croppedImage: Bitmap? = null

    constructor(
            status: CheckRecognizerStatus,
            check: GenericDocument?,
            croppedImage: Bitmap?
    ) : this(status, check) {
        this.croppedImage = croppedImage
    }

}
