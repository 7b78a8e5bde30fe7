/*
 * Owns the toggles of one survey and decides when the survey may be shown. Toggles call back
 * through onConditionToggled, and events arrive through invokeEvent; both lead to
 * performChallenge. performChallenge checks the conditions, then the recurrence rule, then the
 * sampling chance, and tells the targeting engine the survey is ready when all three hold. The
 * sampling result is kept in the survey cache, and clear detaches the toggles from their
 * observables.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.TargetingEngine;
import com.talsano.surveys.entities.survey.Survey;
import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.infrastructure.storage.SurveyCache;
import com.talsano.surveys.utils.MiscUtilsKt;

import java.util.List;
import java.util.Random;

public class SurveyConditionsContainer implements ConditionToggle.Listener {

    private final Random randomGenerator = new Random();

    private final TargetingEngine targetingEngine;

    private final Survey survey;
    private final List<ConditionToggle> conditionToggles;
    private final SurveyCache surveyCache;
    private Logger logger;

    public SurveyConditionsContainer(
            TargetingEngine targetingEngine,
            Survey survey,
            ConditionToggleFactory toggleFactory,
            Logger logger,
            SurveyCache surveyCache) {
        this.targetingEngine = targetingEngine;
        this.survey = survey;
        this.conditionToggles = toggleFactory.createConditionTogglesForSurvey(targetingEngine, survey, this);
        this.logger = logger;
        this.surveyCache = surveyCache;
        // The initial check runs right away, so conditions that already hold, such as a platform
        // match, can lead to display without waiting for a change.
        performChallenge();
    }

    /**
     * Non-recurring surveys always pass. Recurring ones are judged against the last presentation
     * time the engine reports for this survey id.
     */
    private boolean challengeSurveyReccuring() {
        if (MiscUtilsKt.isRecurring(survey)) {
            return MiscUtilsKt.ifRecurringApplies(survey, this.targetingEngine.surveyLastPresenationTime(this.survey.getId()));
        } else {
            return true;
        }
    }

    /**
     * Survey display chance test.
     * The sampling decision is taken once and then cached.
     *
     * @return if the survey passed the sampling
     */

    private boolean challengeSurveyChance() {
        Boolean samplingFailed = surveyCache.getSamplingFailed();
        if (samplingFailed == null) {
            // Math.random gives a value in [0, 1), so chance lies in [0, 100) and is compared with
            // the percentage. With 30, a draw of 12.5 passes and a draw of 72.0 fails.
            double chance = Math.random() * 100;
            if (this.survey.getSettings() == null ||
                    this.survey.getSettings().getPercentage() == null) {
                this.logger.log("Survey " + this.survey.getId() + " had 0% chance to be shown (no corresponding setting) and it failed.");
                // This outcome is not written to the cache, so every check with missing settings
                // logs again and returns false.
                return false;
            } else {
                boolean isChallengeSuccess = chance <= this.survey.getSettings().getPercentage();
                if (!isChallengeSuccess) {
                    this.logger.log("Survey " + this.survey.getId() + " had " + this.survey.getSettings().getPercentage() + "% chance to be shown and it failed.");
                }
                // The inverse of success is stored, so later checks take the else branch and reuse
                // this draw instead of drawing again.
                surveyCache.markAs(!isChallengeSuccess);
                return isChallengeSuccess;
            }
        } else {
            return !surveyCache.getSamplingFailed();
        }
    }

    /**
     * An empty toggle list passes, because challengeResult starts true. The loop does not stop at
     * the first failing toggle, so every event toggle is reset on each check.
     */
    private Boolean challengeSurveyConditions() {
        if (conditionToggles == null) {
            return false;
        }
        boolean challengeResult = true;
        for (ConditionToggle toggle : conditionToggles) {
            challengeResult = challengeResult && toggle.conditionPassed;

            // "event" conditions are reset after each check
            if (toggle instanceof EventConditionToggle) {
                toggle.conditionPassed = false;
            }
        }
        return challengeResult;
    }

    private void performChallenge() {
        // The && short-circuits, so the sampling draw and its caching happen only after conditions
        // and recurrence pass. The condition check, with its event reset, runs on every challenge.
        if (challengeSurveyConditions()
                && challengeSurveyReccuring()
                && challengeSurveyChance()) {
            targetingEngine.surveyReadyToShow(survey);
        }
    }

    /**
     * Delegates to each toggle, so observable-backed ones stop receiving updates; toggles without
     * subscriptions do nothing here.
     */
    public void clear() {
        for (ConditionToggle toggle : conditionToggles) {
            toggle.clear();
        }
    }

    public void invokeEvent(String eventName) {
        for (ConditionToggle conditionToggle : conditionToggles) {
            if (conditionToggle instanceof EventConditionToggle) {
                ((EventConditionToggle) conditionToggle).update(eventName);
            }
        }

        // Event toggles never notify on their own, so the check runs here once, after every one of
        // them has seen the event.
        onConditionToggled();
    }

    @Override
    public void onConditionToggled() {
        performChallenge();
    }
}
