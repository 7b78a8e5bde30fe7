package io.gallero.sdk.mcrecognizer.entity

import android.graphics.Bitmap
import android.os.Parcelable
import io.gallero.mcscanner.model.McPatientInfoFieldType
import kotlinx.parcelize.Parcelize

/**
 * What was read on a medical certificate: whether reading succeeded, the patient information
 * fields and the crop of the form.
 */
@Parcelize
data class MedicalCertificateRecognizerResult(
    val recognitionSuccessful: Boolean,
    val patientInfoFields: Map<McPatientInfoFieldType, String> = emptyMap(),
    val croppedImage: Bitmap? = null
) : Parcelable
