package de.alnevo.di

import dagger.Subcomponent
import de.alnevo.bridges.AlnevoReactPackage

/**
 * Subcomponent with the React scope that can be build and torn down with a {@link ReactApplicationContext}.
 */
@Subcomponent(modules = [ReactPackageModule::class])
@ReactScope
interface ReactPackageComponent {

    fun inject(alnevoReactPackage: AlnevoReactPackage)
}
