/*
 * The locale is read once, in the constructor, and wrapped in a BehaviourObservable so each
 * observer gets it on registration.
 */
package com.talsano.surveys.helpers;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Publishes the locale of the app's configuration; observers get it as soon as they register.
 */
public class LocaleProvider {
    private final Observable<Locale> localeObservable;

    public LocaleProvider(Context context) {
        // Only the first locale of the configuration's list is used; if there is none,
        // Locale.getDefault() stands in.
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        localeObservable = new BehaviourObservable<>(locale != null ? locale : Locale.getDefault());
    }

    public Observable<Locale> observeLocale() {
        return localeObservable;
    }
}
