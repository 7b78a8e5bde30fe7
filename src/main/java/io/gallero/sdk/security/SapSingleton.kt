/*
 * Holds the process-wide SapManager: initializeSapManager must run before getInstance, which
 * otherwise throws IllegalStateException. Creation finds a license string, logs the package name
 * and whether a license was found, and installs it into a new SapManager.
 */
package io.gallero.sdk.security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager

import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.LoggerProvider

object SapSingleton {

    @JvmField
    var sapManager: SapManager? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): SapManager =
            sapManager ?: throw IllegalStateException("Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization.")

    @JvmStatic
    @Synchronized
    fun initializeSapManager(context: Context) {
        // The application context is used instead of the caller's context, whose lifetime may be
        // shorter.
        sapManager = createSapManager(context.applicationContext)
    }

    fun createSapManager(context: Context): SapManager {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val sapManager: SapManager
        val license: String?
        if (prefs.contains("GALLERO_SDK_LICENSE_KEY")) {
            license = prefs.getString("GALLERO_SDK_LICENSE_KEY", "")
        } else {
            var bundle: Bundle? = null
            try {
                val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                bundle = ai.metaData
            } catch (ignore: PackageManager.NameNotFoundException) {
            }

            // If the package lookup failed, bundle stays null and the license ends up null, the
            // same as a missing meta-data key.
            if (bundle != null
                    && bundle.containsKey("GALLERO_SDK_LICENSE_KEY")) {
                license = bundle.getString("GALLERO_SDK_LICENSE_KEY")
            } else {
                license = null // no license key found
            }
        }
        val logger = LoggerProvider.getLogger()
        logger.d("Gallero licensing", "Application ID: " + context.packageName)
        // Only whether a license exists is logged; a null or empty string counts as not set.
        logger.d("Gallero licensing", "License: " + if (license.isNullOrEmpty()) "not set" else "set")
        sapManager = SapManager()
        sapManager.install(context, license)
        return sapManager
    }
}
