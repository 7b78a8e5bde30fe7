/*
 * Binds IDispatchersProvider to a DispatchersProvider, building a new one on each request because
 * the method declares no scope.
 */
package io.gallero.sdk.ui.di.modules

import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.coroutines.IDispatchersProvider

/** Provides the dispatchers the screens' view models work on. */
@Module
class DispatchersModule {

    @Provides
    fun provideBarcodeCameraViewModel(): IDispatchersProvider = DispatchersProvider()
}
