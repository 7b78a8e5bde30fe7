/*
 * Supplies app-wide singletons: an AppEnvironment built for the "store" flavor, and the
 * application instance given to the constructor.
 */
package de.alnevo.di

import dagger.Module
import dagger.Provides
import de.alnevo.AlnevoApplication
import de.alnevo.util.AppEnvironment
import de.alnevo.util.DefaultAppEnvironment
import javax.inject.Singleton

@Module
class ApplicationModule(private val app: AlnevoApplication) {

    @Provides
    @Singleton
    fun appEnvironment(): AppEnvironment {

        val flavorName = "store"
        return DefaultAppEnvironment(flavorName)
    }

    @Provides
    @Singleton
    fun provideApplication() = app
}
