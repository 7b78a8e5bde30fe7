package de.alnevo.di

import com.facebook.react.bridge.ReactApplicationContext
import dagger.Module
import dagger.Provides

/**
 * Module to be passed to the {@link ReactPackageComponent}
 */
@Module
class ReactPackageModule(private val reactContext: ReactApplicationContext) {

    /**
     * Provides react context within the given scope.
     */
    @Provides
    @ReactScope
    fun reactContext(): ReactApplicationContext {
        // Same instance for the subcomponent's lifetime, so everything injected from it shares one
        // context.
        return reactContext
    }
}
