/*
 * Injects the SapManager by returning the shared SapSingleton instance, which throws until that
 * singleton is initialized.
 */
package io.gallero.sdk.security

import android.app.Application

import io.gallero.sap.SapManager

import javax.inject.Inject
import javax.inject.Provider

class SapProvider @Inject constructor(
        private val context: Application
) : Provider<SapManager> {
    override fun get(): SapManager {
        return SapSingleton.getInstance()
    }
}
