/*
 * A plain holder with public fields; recurring is a Boolean, so it can be null as well as true or
 * false.
 */
package com.talsano.surveys.entities.survey;

/**
 * Sampling, recurrence and progress settings of a survey.
 */
public class SurveySettings {
    /**
     * Chance in percent (0-100) that a user whose conditions pass gets the survey; null fails.
     */
    public Double percentage;
    public Boolean recurring;
    /**
     * Seconds that must pass after a presentation before a recurring survey shows again.
     */
    public long recurringPeriod;
    public Boolean showProgressBar;

    public Double getPercentage() {
        return percentage;
    }
}
