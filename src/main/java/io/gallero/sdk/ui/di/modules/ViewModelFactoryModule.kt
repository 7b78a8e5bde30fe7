/*
 * Adapts the graph's map from classes to providers into a ViewModelProvider.Factory that matches a
 * requested class exactly or, failing that, by subtype.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/** Gives the screens a [ViewModelProvider.Factory] over the view models their component binds. */
@Module
class ViewModelFactoryModule {

    @Provides
    fun bindViewModelFactory(
        providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory = MapViewModelFactory(providers)

    private class MapViewModelFactory(
        private val providers: Map<Class<out ViewModel>, Provider<ViewModel>>
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Example: requesting ViewModel::class.java when the map holds only a
            // MrzCameraViewModel key misses the exact lookup, then matches because ViewModel is
            // assignable from that key. When several keys match, the map's iteration order decides
            // which one wins; when none matches, this throws.
            val provider = providers[modelClass]
                ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("Unknown view model class $modelClass")
            // provider.get() runs on every create; cast throws ClassCastException if the object is
            // not a T.
            return modelClass.cast(provider.get())!!
        }
    }
}
