/*
 * Passes while the current locale's language is among the survey's supported languages. It
 * registers with the locale observable in its constructor and re-evaluates on each emitted locale.
 * It calls the listener only when the result differs from the stored flag, and clear unregisters.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;
import com.talsano.surveys.helpers.Observable;

import java.util.List;
import java.util.Locale;

public class LocaleConditionToggle extends ConditionToggle implements Observable.Observer<Locale> {
    private final List<String> supportedLanguages;
    private Observable<Locale> localeObservable;

    LocaleConditionToggle(List<String> supportedLanguages, Observable<Locale> localeObservable, Listener listener) {
        super(listener);
        this.supportedLanguages = supportedLanguages;
        this.localeObservable = localeObservable;
        localeObservable.addObserver(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocaleConditionToggle that = (LocaleConditionToggle) o;
        return ObjectsUtils.equals(supportedLanguages, that.supportedLanguages) &&
                ObjectsUtils.equals(localeObservable, that.localeObservable);
    }

    @Override
    public int hashCode() {
        return ObjectsUtils.hash(supportedLanguages, localeObservable);
    }

    @Override
    public void update(Locale value) {
        // A language is accepted either as its code or as its English name. For a French locale,
        // getLanguage gives "fr" and getDisplayLanguage(Locale.ENGLISH) gives "French", so a list
        // holding either one passes. Since the flag starts false, a first unsupported locale sends
        // no notification.
        boolean newState = supportedLanguages.contains(value.getLanguage())
                || supportedLanguages.contains(value.getDisplayLanguage(Locale.ENGLISH));
        if (conditionPassed != newState) {
            this.conditionPassed = newState;
            listener.onConditionToggled();
        }
    }

    @Override
    void clear() {
        localeObservable.removeObserver(this);
    }

}
