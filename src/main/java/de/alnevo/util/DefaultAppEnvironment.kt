/*
 * Derives the environment flags from a build type string.
 */
package de.alnevo.util

/**
 * Matching is exact and case-sensitive. "release" sets only isProduction, and any unrecognised
 * string leaves all three flags false.
 */
class DefaultAppEnvironment(private val buildType: String) : AppEnvironment {

    override val isProduction: Boolean
        get() = buildType == "release"

    override val isBeta: Boolean
        get() = buildType == "beta"

    override val isDebug: Boolean
        get() = buildType == "debug"
}
