/*
 * The content's validation state may arrive before this fragment has a view; it is kept in
 * validationState and applied from onViewCreated, and again whenever the view is recreated.
 */
package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.entities.survey.theme.ColorScheme;

/**
 * The submitting part of a survey point. It starts as SurveyPointPartFragment says, then shows the
 * content's last validation state, if one came already.
 */
public abstract class SubmitFragment<T extends ColorScheme> extends SurveyPointPartFragment<T> {
    /**
     * Null until the first setValidationState call; onViewCreated then applies nothing and the
     * subclass's initial look stays.
     */
    @Nullable
    private Boolean validationState;

    /**
     * Keeps the content's validation state and shows it at once, or as soon as the view exists.
     */
    void setValidationState(boolean isSuccess) {
        validationState = isSuccess;
        if (getView() != null) {
            applyValidationState(isSuccess);
        }
    }

    /**
     * Does nothing by default; subclasses such as ClassicDefaultSubmitFragment show the state.
     */
    public void applyValidationState(boolean isSuccess) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (validationState != null) {
            applyValidationState(validationState);
        }
    }
}
