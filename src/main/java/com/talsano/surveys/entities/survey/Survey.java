/*
 * A plain data holder with public fields; the getters return the stored objects themselves, not
 * copies, so changes made through them reach the survey.
 */
package com.talsano.surveys.entities.survey;

import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import com.talsano.surveys.entities.survey.theme.ThemeSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * A survey: its points in order, the conditions that make it ready to show, and its settings.
 */
public class Survey {
    /**
     * The key TargetingEngine uses for containers, sampling caches, presentation times and
     * shownOnce.
     */
    public String id;
    public List<SurveyPoint> points = new ArrayList<>();
    public List<SurveyCondition> conditions = new ArrayList<>();
    public SurveySettings settings;
    public ThemeSettings themeSettings;

    public String getId() {
        return id;
    }

    public List<SurveyCondition> getConditions() {
        return conditions;
    }

    public SurveySettings getSettings() {
        return settings;
    }
}
