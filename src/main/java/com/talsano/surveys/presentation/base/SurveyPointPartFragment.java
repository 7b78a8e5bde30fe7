/*
 * Common base of a point's content and submit fragments. Before committing the fragment, the
 * displayer injects its listener, a reference to itself and a colour scheme; onViewCreated then
 * runs the hooks in the fixed order.
 */
package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.entities.survey.theme.ColorScheme;

/**
 * What the content and the submit part of a survey point share. Once the view exists: findViews,
 * then the colour scheme, then bindArguments (the point's data), so that the views and the scheme
 * are ready for the data.
 */
public abstract class SurveyPointPartFragment<T extends ColorScheme> extends Fragment {
    /**
     * These are set by the SurveyPointDisplayer attach methods and are null on a fragment that was
     * never attached through them.
     */
    protected SubmitListener submitListener;
    protected SurveyPointDisplayer surveyPointDisplayer;
    @Nullable
    private T colorScheme;

    /**
     * Package-private, so only code in this package, the displayer, sets the scheme; it is set
     * before the fragment is committed.
     */
    void setColorScheme(@Nullable T colorScheme) {
        this.colorScheme = colorScheme;
    }

    protected abstract void applyColorScheme(T colorScheme);

    protected void findViews(@NonNull View view) {
    }

    protected void bindArguments(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        // With no scheme, applyColorScheme is skipped and the views keep their layout colours.
        if (colorScheme != null) {
            applyColorScheme(colorScheme);
        }
        // It receives the same saved state bundle the view got, which is null on a first creation.
        bindArguments(savedInstanceState);
    }
}
