/*
 * Dagger module that exposes Android framework objects, all derived from the one
 * AlnevoApplication. provideApplication widens it to Application, and provideContext widens that
 * to Context. The other providers read system services, assets, package info and preferences from
 * it. Every method is marked @Singleton, so a component that scopes these bindings keeps one
 * result per binding.
 */
package de.alnevo.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import dagger.Provides;

import de.alnevo.AlnevoApplication;

import javax.inject.Singleton;

@dagger.Module
public class AndroidModule {

    private static final String APP_SHARED_PREFERENCE_FILE_NAME = "alnevo.preferences";

    @Provides
    @Singleton
    public InputMethodManager provideInputMethodManager( Context context ) {
        return (InputMethodManager)context.getSystemService( Context.INPUT_METHOD_SERVICE );
    }

    @Provides
    @Singleton
    public PackageInfo providePackageInfo( Application app ) {
        try {
            // Flags 0 asks for the basic PackageInfo with no optional sections. The app queries
            // its own package, and a NameNotFoundException is rethrown as a RuntimeException that
            // carries the original cause.
            return app.getPackageManager().getPackageInfo( app.getPackageName(), 0 );
        }
        catch ( PackageManager.NameNotFoundException e ) {
            throw new RuntimeException( e );
        }
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences( Application application ) {
        return application.getSharedPreferences( APP_SHARED_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE );
    }

    @Provides
    @Singleton
    public TelephonyManager provideTelephonyManager( Context context ) {
        return (TelephonyManager)context.getSystemService( Context.TELEPHONY_SERVICE );
    }

    @Provides
    @Singleton
    public Application provideApplication( AlnevoApplication application ) {
        return application;
    }

    @Provides
    @Singleton
    public AssetManager provideAssetManager( Context context ) {
        return context.getAssets();
    }

    @Provides
    @Singleton
    public Context provideContext( Application app ) {
        // The Context is the Application itself, so every Context-based binding here works on the
        // application context.
        return app;
    }
}
