/*
 * The defaults describe a content that holds no answer and never blocks a submit; a content that
 * holds its answer overrides both methods.
 */
package com.talsano.surveys.presentation.base;

import androidx.annotation.Nullable;

import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.base.listeners.ContentListener;

import java.util.List;

/**
 * The answering part of a survey point; it starts as SurveyPointPartFragment says.
 */
public abstract class ContentFragment<T extends ColorScheme> extends SurveyPointPartFragment<T> {
    @Nullable
    protected ContentListener contentListener;

    /**
     * The answers the content holds; null when the point's answer comes from its submit part.
     */
    @Nullable
    public List<SurveyAnswer> getAnswer() {
        return null;
    }

    public boolean validateAnswer() {
        // true by default, so without an override every answer counts as valid.
        return true;
    }
}
