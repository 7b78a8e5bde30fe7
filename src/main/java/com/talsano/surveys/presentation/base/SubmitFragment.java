package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.entities.survey.theme.ColorScheme;

/**
 * The submitting part of a survey point, with the same start as ContentFragment: findViews, the
 * colour scheme, bindArguments, then the content's last validation state, if one came already.
 */
public abstract class SubmitFragment<T extends ColorScheme> extends Fragment {
    protected SubmitListener submitListener;
    protected SurveyPointDisplayer surveyPointDisplayer;
    @Nullable
    private T colorScheme;
    @Nullable
    private Boolean validationState;

    void setColorScheme(@Nullable T colorScheme) {
        this.colorScheme = colorScheme;
    }

    /**
     * Keeps the content's validation state and shows it at once, or as soon as the view exists.
     */
    void setValidationState(boolean isSuccess) {
        validationState = isSuccess;
        if (getView() != null) {
            applyValidationState(isSuccess);
        }
    }

    protected abstract void applyColorScheme(T colorScheme);

    protected void findViews(@NonNull View view) {
    }

    protected void bindArguments(@Nullable Bundle savedInstanceState) {
    }

    public void applyValidationState(boolean isSuccess) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        if (colorScheme != null) {
            applyColorScheme(colorScheme);
        }
        bindArguments(savedInstanceState);
        if (validationState != null) {
            applyValidationState(validationState);
        }
    }
}
