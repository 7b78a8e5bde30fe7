/*
 * Checks that each build type name turns on exactly one of the production, beta and debug flags.
 */
package de.alnevo.util

import de.alnevo.di.ApplicationModule
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultAppEnvironmentTest {

    private fun flags(env: AppEnvironment) = listOf(env.isProduction, env.isBeta, env.isDebug)

    @Test
    fun flagsFollowTheBuildTypeExactly() {
        assertEquals(listOf(true, false, false), flags(DefaultAppEnvironment("release")))
        assertEquals(listOf(false, true, false), flags(DefaultAppEnvironment("beta")))
        assertEquals(listOf(false, false, true), flags(DefaultAppEnvironment("debug")))
        // Matching is case-sensitive, so Release turns on none.
        assertEquals(listOf(false, false, false), flags(DefaultAppEnvironment("Release")))
    }
}
