/*
 * Turns a survey's conditions into one toggle per supported condition and wires each to the same
 * listener. Where a condition depends on live state, the toggle is also wired to the observable it
 * watches: current screens and traits come from the targeting engine, and locale comes from the
 * locale provider. Screen toggles also get the shared timer and the condition's delay. The
 * returned list is what a container evaluates, and conditions whose type is null or unknown
 * produce no toggle.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.TargetingEngine;
import com.talsano.surveys.entities.survey.Survey;
import com.talsano.surveys.entities.survey.SurveyCondition;
import com.talsano.surveys.helpers.LocaleProvider;
import com.talsano.surveys.traits.UserTrait;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class ConditionToggleFactory {
    private final LocaleProvider localeProvider;
    private final Timer timer;

    public ConditionToggleFactory(LocaleProvider localeProvider, Timer timer) {
        this.localeProvider = localeProvider;
        this.timer = timer;
    }

    public List<ConditionToggle> createConditionTogglesForSurvey(TargetingEngine targetingEngine, Survey survey, ConditionToggle.Listener listener) {
        List<ConditionToggle> out = new ArrayList<>();
        // A null condition list is treated as empty, so a survey without conditions yields an
        // empty toggle list.
        for (SurveyCondition condition : survey.getConditions() != null ? survey.getConditions() : new ArrayList<SurveyCondition>()) {
            if (condition.getConditionType() == null) {
                continue;
            }
            switch (condition.getConditionType()) {
                case ConditionType.SCREEN:
                    // Each screen name becomes a ScreenCondition with a null second argument. The
                    // conditions are collected in a HashSet, so entries that compare equal
                    // collapse to one.
                    Set<ScreenCondition> conditions = new HashSet<>();
                    for (String name : (List<String>) condition.values) {
                        conditions.add(new ScreenCondition(name, null));
                    }
                    out.add(new ScreenConditionToggle(conditions, condition.getDelay(), timer, targetingEngine.observeCurrentScreens(), listener));
                    break;
                case ConditionType.EVENT:
                    out.add(new EventConditionToggle(condition.values, listener));
                    break;
                case ConditionType.USER_ATTRIBUTES:
                    out.add(new UserTraitsConditionToggle(getUserTraitsConditions(condition), targetingEngine.observeTraits(), listener));
                    break;
                case ConditionType.KNOWN_USER:
                    // Only the first value is read, and it must be a Boolean. An empty values list
                    // throws IndexOutOfBoundsException, and a non-Boolean first value throws
                    // ClassCastException.
                    out.add(new KnownUserConditionToggle((Boolean) condition.values.get(0), targetingEngine.observeTraits(), listener));
                    break;
                case ConditionType.LOCALE:
                    out.add(new LocaleConditionToggle(condition.values, localeProvider.observeLocale(), listener));
                    break;
                case ConditionType.PLATFORM:
                    out.add(new PlatformConditionToggle(condition.values, listener));
                    break;
                default:
                    // unsupported condition types are ignored
            }
        }
        return out;
    }

    /**
     * Builds one UserTrait per value, all sharing the condition's name as key. For name "plan"
     * with values ["pro", "team"], it yields (plan, pro) and (plan, team), and the toggle passes
     * when either is present. The cast to List<String> is unchecked, so a non-string entry only
     * fails when the loop reads it.
     */
    private List<UserTrait> getUserTraitsConditions(SurveyCondition condition) {
        List<UserTrait> out = new ArrayList<>();
        for (String value : (List<String>) condition.values) {
            out.add(new UserTrait(condition.name, value));
        }
        return out;
    }
}
