/*
 * A plain holder with public fields; the raw values list lets one field carry either strings or a
 * Boolean, so readers cast according to the type.
 */
package com.talsano.surveys.entities.survey;

import java.util.List;

/**
 * One targeting condition. The values depend on the type (ConditionType): screen, event, locale
 * and platform names, trait values (under the trait key in name), or one Boolean for known_user.
 */
public class SurveyCondition {
    /**
     * getConditionType returns this string unchanged; it is compared against ConditionType values.
     */
    public String type;
    public String name;
    @SuppressWarnings("rawtypes")
    public List values;
    /**
     * Seconds a screen must stay open before a screen condition passes.
     */
    public int delay;

    /**
     * Stores the given list itself, without copying it.
     */
    @SuppressWarnings("rawtypes")
    public SurveyCondition(String type, String name, List values, int delay) {
        this.type = type;
        this.name = name;
        this.values = values;
        this.delay = delay;
    }

    public String getConditionType() {
        return type;
    }

    public int getDelay() {
        return delay;
    }
}
