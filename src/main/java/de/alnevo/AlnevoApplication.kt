/*
 * Application class that builds the Dagger component, injects its own fields, installs the Segment
 * analytics singleton and initialises SoLoader. It also serves as the React Native host. The host
 * reads env and the component through its overrides, so both must be set before React asks for
 * developer support or packages.
 */
package de.alnevo

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.segment.analytics.Analytics
import de.alnevo.bridges.AlnevoReactPackage
import de.alnevo.di.ApplicationComponent
import de.alnevo.di.ApplicationModule
import de.alnevo.di.DaggerApplicationComponent
import de.alnevo.tracking.BrazeMiddleware
import de.alnevo.tracking.SingularMiddleware
import de.alnevo.util.AppEnvironment
import javax.inject.Inject

open class AlnevoApplication : Application(), ReactApplication {

    @Inject lateinit var env: AppEnvironment

    /**
     * Set in onCreate; the React package list passes it to AlnevoReactPackage.
     */
    lateinit var component: ApplicationComponent

    override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport() = env.isDebug

        override fun getPackages(): List<ReactPackage> = listOf(
            MainReactPackage(),
            AlnevoReactPackage(component, this),
            io.gallero.sdk.reactnative.GalleroSDKPackage(),
        )

        override fun getJSMainModuleName() = "index"
    }

    override fun onCreate() {
        super.onCreate()
        // The component is built and injected first, since env and the React packages depend on
        // it.
        component = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        component.inject(this)

        Analytics.setSingletonInstance(analyticsBuilder().build())
        SoLoader.init(this, false)
    }

    /**
     * The analytics client every tracking call goes through, with the write key of this build.
     */
    protected open fun analyticsBuilder(): Analytics.Builder =
        Analytics.Builder(this, getString(R.string.segment_write_key))
            .useSourceMiddleware(BrazeMiddleware())
            .useSourceMiddleware(SingularMiddleware())
}
