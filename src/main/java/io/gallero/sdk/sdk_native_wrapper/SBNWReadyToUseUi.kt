/*
 * Builds the matching SDK configuration object for each ready-to-use screen from a map-based
 * configuration and stores it on that screen. Most functions follow one path: the map is turned
 * into a string using the screen's name, parsed by the configuration type's fromJson, and passed
 * to setConfiguration. A few screens change this path. The document scanner drops one key and sets
 * a colour by hand, the text data scanner needs a separate step object, and the check recognizer
 * applies optional guidance strings. The batch barcode and cropping screens wrap or combine extra
 * inputs. Each function returns its receiver so calls can be chained.
 */
package io.gallero.sdk.sdk_native_wrapper

import android.graphics.Color

import io.gallero.sdk.sdk_native_wrapper.converters.toSdkPage
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.extensions.toSdkString
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuBarcodeScanner
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuBarcodesBatchScanner
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuCheckRecognizer
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuCroppingScreen
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuDocumentScanner
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuEhicScanner
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuGenericDocumentRecognizer
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuLicensePlateScanner
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuMedicalCertificateScanner
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuMrzScanner
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuTextDataScanner
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfiguration
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfiguration
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfiguration
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfiguration
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration

/**
 * If fromJson throws, the exception reaches the caller and setConfiguration is never reached, so
 * the screen keeps its previous configuration.
 */
internal fun SBNWRtuBarcodeScanner.withConfiguration(configuration: Map<String, Any>): SBNWRtuBarcodeScanner {
    setConfiguration(BarcodeScannerConfiguration.fromJson(configuration.toSdkString(getScreenName())))
    return this
}

internal fun SBNWRtuBarcodesBatchScanner.withConfiguration(configuration: Map<String, Any>): SBNWRtuBarcodesBatchScanner {
    val config= BatchBarcodeScannerConfiguration.fromJson(configuration.toSdkString(getScreenName()))
    this.setConfiguration(BatchBarcodeScannerActivity.InputParams(config,null))
    return this
}

internal fun SBNWRtuCroppingScreen.withConfiguration(page: Map<String, Any>, configuration: Map<String, Any>): SBNWRtuCroppingScreen {
    // The page map is converted with toSdkPage and does not receive the screen name; both results
    // go into a single fromJson call.
    setConfiguration(CroppingConfiguration.fromJson(
            page.toSdkPage(),
            configuration.toSdkString(getScreenName())))
    return this
}

internal fun SBNWRtuDocumentScanner.withConfiguration(configuration: Map<String, Any>) : SBNWRtuDocumentScanner {
    // shutterButtonIndicatorColor is removed before the configuration is parsed
    val configurationToUse = configuration.toMutableMap()
    configurationToUse.remove("shutterButtonIndicatorColor")

    val conf = DocumentScannerConfiguration.fromJson(configurationToUse.toSdkString(getScreenName())).apply {

        // This key is read from the original map after parsing, so this colour is the last value
        // set. A non-string value throws ClassCastException, and an unrecognised colour string
        // makes Color.parseColor throw IllegalArgumentException: "#FF0000" works, "reddish" does
        // not.
        if (configuration.containsKey("shutterButtonAutoInnerColor")) {
            val shutterButtonAutoInnerColor = configuration["shutterButtonAutoInnerColor"] as String

            this.setShutterButtonAutoInnerColor(
                    Color.parseColor(shutterButtonAutoInnerColor))
        }
    }
    setConfiguration(conf)
    return this
}

internal fun SBNWRtuEhicScanner.withConfiguration(configuration: Map<String, Any>): SBNWRtuEhicScanner {

    setConfiguration(HealthInsuranceCardScannerConfiguration.fromJson(configuration.toSdkString(getScreenName())))
    return this
}

internal fun SBNWRtuGenericDocumentRecognizer.withConfiguration(configuration: Map<String, Any>): SBNWRtuGenericDocumentRecognizer {
    setConfiguration(GenericDocumentRecognizerConfiguration.fromJson(configuration.toSdkString(getScreenName())))
    return this
}

internal fun SBNWRtuLicensePlateScanner.withConfiguration(configuration: Map<String, Any>): SBNWRtuLicensePlateScanner {
    setConfiguration(LicensePlateScannerConfiguration.fromJson(configuration.toSdkString(getScreenName())))
    return this
}

internal fun SBNWRtuMedicalCertificateScanner.withConfiguration(configuration: Map<String, Any>): SBNWRtuMedicalCertificateScanner {
    setConfiguration(MedicalCertificateRecognizerConfiguration.fromJson(configuration.toSdkString(getScreenName())))
    return this
}

internal fun SBNWRtuMrzScanner.withConfiguration(configuration: Map<String, Any>): SBNWRtuMrzScanner {
    setConfiguration(MRZScannerConfiguration.fromJson(configuration.toSdkString(getScreenName())))

    return this
}

internal fun SBNWRtuTextDataScanner.withConfiguration(configuration: Map<String, Any>): SBNWRtuTextDataScanner {
    // The main configuration is parsed first, so a malformed configuration fails here before the
    // step parameter is checked.
    val config = TextDataScannerConfiguration.fromJson(configuration.toSdkString(getScreenName()))
    val textDataScannerStepSerialized = configuration["textDataScannerStep"]
    // An absent key or a value that is not a map, such as a plain string, raises SBSDKInvalidJSON.
    if (textDataScannerStepSerialized == null || textDataScannerStepSerialized !is Map<*, *>) {
        throw SBNWCommonExceptions.SBSDKInvalidJSON("Missing required parameter 'textDataScannerStep'")
    }

    // The cast checks only that the value is a map; the step is serialized without a screen name.
    @Suppress("UNCHECKED_CAST")
    val textDataScannerStep = TextDataScannerStep.fromJson(
            (textDataScannerStepSerialized as Map<String, Any>).toSdkString()
    )
    setConfiguration(
            TextDataScannerActivity.InputParams(config, textDataScannerStep)
    )
    return this
}

internal fun SBNWRtuCheckRecognizer.withConfiguration(configuration: Map<String, Any>): SBNWRtuCheckRecognizer {
    val config = CheckRecognizerConfiguration.fromJson(configuration.toSdkString(getScreenName()))
    // Each of the four strings is read with a safe cast, so a missing or non-string entry becomes
    // null instead of failing. For example, {"startScanning": "Go", "scanning": 5} yields ("Go",
    // null, null, null).
    val userGuidanceStrings = (configuration["userGuidanceStringValues"] as? Map<*, *>)?.let {
        val startScanning = it["startScanning"] as? String
        val scanning = it["scanning"] as? String
        val capturing = it["capturing"] as? String
        val processing = it["processing"] as? String
        Pair(startScanning, scanning) to Pair(capturing, processing)
    }
    // If userGuidanceStringValues is absent or not a map, setUserGuidanceStrings is never called
    // and the parsed configuration keeps its own values.
    userGuidanceStrings?.let { (scanningStrings, processingStrings) ->
        val (startScanning, scanning) = scanningStrings
        val (capturing, processing) = processingStrings
        config.setUserGuidanceStrings(startScanning, scanning, capturing, processing)
    }
    // Guidance strings are applied before the configuration is stored, so they are part of what
    // the screen receives.
    setConfiguration(config)
    return this
}
