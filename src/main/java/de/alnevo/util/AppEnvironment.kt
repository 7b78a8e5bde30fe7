/*
 * Reports which build flavour the app is running as.
 */
package de.alnevo.util

interface AppEnvironment {
    val isProduction: Boolean
    val isBeta: Boolean

    val isDebug: Boolean
}
