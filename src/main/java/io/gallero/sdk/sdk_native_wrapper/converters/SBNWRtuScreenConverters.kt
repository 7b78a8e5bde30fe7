/*
 * Converts the results of ready-to-use scanning screens into maps with string keys and plain
 * values for the JS side. Results wrapped in a ResultWrapper are fetched first through takeResult,
 * which picks the repository whose accepted type equals the wrapper's and asks it for the
 * wrapper's result id. When no result is found, the converters give null, an empty map or no list
 * entry.
 */
@file:JvmName("SBNWRtuScreenConverters")

package io.gallero.sdk.sdk_native_wrapper.converters

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

/** The result a screen stored in the SDK's result repositories under this wrapper's id (taken out of them). */
@Suppress("UNCHECKED_CAST")
private fun <T> ResultWrapper<T>.takeResult(): T? =
    GalleroSDK(SBNWOperations.wrapper.application).sdkComponent.resultRepositories()
        .firstOrNull { it.getAcceptedType() == acceptedType }
        ?.getResultAndErase(resultId) as T?

fun TextDataScannerStepResult.toJson(): Map<String, Any> = mapOf(
    "stepTag" to stepTag,
    "text" to text,
    "confidence" to confidence.toDouble()
)

/**
 * Confidence goes in as it is, while the text step converter above turns its confidence into a
 * Double.
 */
fun LicensePlateScannerResult.toJson(): Map<String, Any> = mapOf(
    "countryCode" to countryCode,
    "licensePlate" to licensePlate,
    "rawText" to rawText,
    "confidence" to confidence
)

/**
 * The status goes out as the enum constant's name, and the fields keep their order, each as a map
 * of type, value and confidence.
 */
fun HealthInsuranceCardRecognitionResult.toJson(): Map<String, Any> = mapOf(
    "status" to status.name,
    "fields" to fields.map { mapOf("type" to it.type, "value" to it.value, "confidence" to it.confidence) }
)

/**
 * The JvmName keeps the JVM signatures of the two ResultWrapper extensions apart, since both erase
 * to the same parameter type.
 */
@JvmName("checkResultToJson")
fun ResultWrapper<CheckRecognizerResult>.toJson(): Map<String, Any>? = takeResult()?.toJson(null)

/**
 * Patient info keys are the names of the field types; a missing result gives an empty map, not
 * null.
 */
@JvmName("medicalCertificateResultToJson")
fun ResultWrapper<MedicalCertificateRecognizerResult>.toJson(): Map<String, Any> = takeResult()?.let { result ->
    mapOf(
        "recognitionSuccessful" to result.recognitionSuccessful,
        "patientInfo" to result.patientInfoFields.entries.associate { (type, value) -> type.name to value }
    )
}.orEmpty()

/** The documents of the generic document screen; imageQuality is unused while no document carries an image. */
@Suppress("UNUSED_PARAMETER")
fun List<ResultWrapper<GenericDocument>>.toJson(imageQuality: Int?): Map<String, Any> = mapOf(
    "documents" to mapNotNull { it.takeResult()?.toJson() }
)
