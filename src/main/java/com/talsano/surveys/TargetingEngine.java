/*
 * Holds one SurveyConditionsContainer per targeted survey, keyed by survey id in insertion order,
 * and passes app input on to them. Events go straight to each container, while screen changes and
 * traits are published through observables the engine exposes. A container that decides its survey
 * should show calls back surveyReadyToShow, which records the time, retires a non-recurring survey
 * in shownOnce and posts the listener call to the main looper. shownOnce and the presentation
 * times outlive setSurveys, so a survey that was shown and is not recurring is skipped every time
 * the list is replaced.
 */
package com.talsano.surveys;

import android.os.Handler;
import android.os.Looper;

import com.talsano.surveys.entities.survey.Survey;
import com.talsano.surveys.helpers.BehaviourObservable;
import com.talsano.surveys.helpers.LocaleProvider;
import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.helpers.Observable;
import com.talsano.surveys.infrastructure.storage.interfaces.SurveySamplingCacheStore;
import com.talsano.surveys.targeting.ConditionToggleFactory;
import com.talsano.surveys.targeting.CurrentScreensState;
import com.talsano.surveys.targeting.CurrentScreensStore;
import com.talsano.surveys.targeting.SurveyConditionsContainer;
import com.talsano.surveys.traits.UserTrait;
import com.talsano.surveys.utils.MiscUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * Owns one conditions container per survey and feeds them what the app reports: events, the
 * screens the user enters and leaves, and the user's traits. When a survey's conditions,
 * recurrence and sampling pass, the listener hears of it on the main thread. A survey that is not
 * recurring is shown once; a recurring one may show again after its period.
 */
public class TargetingEngine {

    public interface Listener {
        void onSurveyReadyToShow(Survey survey);
    }

    private final CurrentScreensStore screensStore = new CurrentScreensStore();
    private final Observable<List<UserTrait>> traitsObservable = new BehaviourObservable<>(new ArrayList<UserTrait>());
    /**
     * Keyed by trait key, so a later trait with the same key replaces the earlier value but keeps
     * the position of the first one.
     */
    private final Map<String, UserTrait> traits = new LinkedHashMap<>();
    /**
     * Never holds a survey that is in shownOnce; guarded by this object's monitor.
     */
    private final Map<String, SurveyConditionsContainer> containers = new LinkedHashMap<>();
    /**
     * The time of the last report surveyReadyToShow accepted for each survey id; kept across
     * setSurveys calls and read through surveyLastPresenationTime.
     */
    private final Map<String, Date> presentationTimes = new HashMap<>();
    /**
     * Ids of non-recurring surveys already handed to the listener; it is never cleared, so they
     * stay out of every later setSurveys.
     */
    private final Set<String> shownOnce = new HashSet<>();
    /**
     * Listener calls go through this handler, so they run on the main thread whatever thread a
     * container reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One daemon timer named talsano-targeting, shared by the toggle factory of every container.
     */
    private final Timer timer = new Timer("talsano-targeting", true);

    private final LocaleProvider localeProvider;
    private final Logger logger;
    private final SurveySamplingCacheStore samplingCacheStore;
    private final Listener listener;

    public TargetingEngine(LocaleProvider localeProvider, Logger logger, SurveySamplingCacheStore samplingCacheStore, Listener listener) {
        this.localeProvider = localeProvider;
        this.logger = logger;
        this.samplingCacheStore = samplingCacheStore;
        this.listener = listener;
    }

    /**
     * Replaces the surveys being targeted; each gets a fresh container that starts checking at once.
     */
    public synchronized void setSurveys(List<Survey> surveys) {
        // Every existing container is cleared and dropped first, even when its survey appears
        // again in the new list; the container is then rebuilt from scratch below.
        clearContainers();
        for (Survey survey : surveys) {
            // A non-recurring survey that was already shown gets no container at all.
            if (shownOnce.contains(survey.getId())) {
                continue;
            }
            // Each container gets its own toggle factory but shares the engine's timer, and it
            // receives the sampling cache stored under its survey id.
            SurveyConditionsContainer container = new SurveyConditionsContainer(this, survey,
                    new ConditionToggleFactory(localeProvider, timer), logger, samplingCacheStore.getCacheFor(survey.getId()));
            // The constructor may already have reported the survey ready, since the lock is
            // reentrant, and at that time surveyReadyToShow found no entry to remove; such a
            // retired survey's container is cleared here instead of being stored.
            if (shownOnce.contains(survey.getId())) {
                container.clear();
            } else {
                containers.put(survey.getId(), container);
            }
        }
    }

    public synchronized void invokeEvent(String eventName) {
        // Iterates over a copy because a container's callback can remove entries from containers
        // during the loop, on the same thread and under the same lock.
        for (SurveyConditionsContainer container : new ArrayList<>(containers.values())) {
            container.invokeEvent(eventName);
        }
    }

    public void enterScreen(String screenName) {
        // Does not take the engine's lock; the store holds the screen state.
        screensStore.userEntersScreen(screenName);
    }

    public void leaveScreen(String screenName) {
        screensStore.userLeavesScreen(screenName);
    }

    /**
     * Sets one trait of the user (a later value for the same key replaces the earlier one) and
     * publishes all traits to the conditions.
     */
    public void setUserTrait(UserTrait trait) {
        List<UserTrait> all;
        // Locks the traits map itself rather than the engine, and copies the values so that the
        // published list is a snapshot later puts don't change.
        synchronized (traits) {
            traits.put(trait.key, trait);
            all = new ArrayList<>(traits.values());
        }
        // Notifies outside the lock, so observers run without the traits monitor held.
        traitsObservable.notifyObservers(all);
    }

    public Observable<CurrentScreensState> observeCurrentScreens() {
        return screensStore.observeCurrentScreens();
    }

    public Observable<List<UserTrait>> observeTraits() {
        return traitsObservable;
    }

    /**
     * Null until surveyReadyToShow has accepted a report for the id.
     */
    public synchronized Date surveyLastPresenationTime(String surveyId) {
        return presentationTimes.get(surveyId);
    }

    /**
     * Called by a container whose checks all passed, possibly on the targeting timer's thread.
     */
    public synchronized void surveyReadyToShow(final Survey survey) {
        // Repeat reports for a retired survey are ignored; nothing is recorded or posted.
        if (shownOnce.contains(survey.getId())) {
            return;
        }
        // Recorded for every accepted report, recurring or not; it is the time of the report, not
        // of the display.
        presentationTimes.put(survey.getId(), new Date());
        // Only a non-recurring survey is retired; a recurring one keeps its container, which goes
        // on checking.
        if (!MiscUtilsKt.isRecurring(survey)) {
            shownOnce.add(survey.getId());
            // May be null while the container is still being built in setSurveys; that case is
            // handled there.
            SurveyConditionsContainer container = containers.remove(survey.getId());
            if (container != null) {
                container.clear();
            }
        }
        // The listener runs later on the main thread, after this lock has been released.
        mainHandler.post(() -> listener.onSurveyReadyToShow(survey));
    }

    private void clearContainers() {
        for (SurveyConditionsContainer container : containers.values()) {
            container.clear();
        }
        containers.clear();
    }
}
