/*
 * Singleton Dagger component that combines AndroidModule, ApplicationModule and TrackingModule. It
 * injects AlnevoApplication and MainActivity, and it creates ReactPackageComponent children from a
 * ReactPackageModule.
 */
package de.alnevo.di;

import dagger.Component;

import de.alnevo.MainActivity;
import de.alnevo.AlnevoApplication;
import de.alnevo.di.internal.TrackingModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
    AndroidModule.class,
    ApplicationModule.class,
    TrackingModule.class
})
public interface ApplicationComponent {

    ReactPackageComponent reactPackageComponent( ReactPackageModule reactPackageModule );

    void inject( AlnevoApplication app );

    void inject( MainActivity activity );


}
