/*
 * Registers the app's native modules with React Native. When React asks for modules, it builds a
 * React-scoped subcomponent around the context, injects itself and returns the injected analytics
 * bridge. It supplies no view managers.
 */
package de.alnevo.bridges

import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import de.alnevo.di.ApplicationComponent
import de.alnevo.di.ReactPackageModule
import javax.inject.Inject

class AlnevoReactPackage(
    private val component: ApplicationComponent,
    private val host: ReactNativeHost,
) : ReactPackage {

    /**
     * Set only by the inject call in createNativeModules; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var analyticsBridge: AnalyticsBridge

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Injection must happen before the list is built.
        component.reactPackageComponent(ReactPackageModule(reactContext)).inject(this)

        return listOf(
            analyticsBridge
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
