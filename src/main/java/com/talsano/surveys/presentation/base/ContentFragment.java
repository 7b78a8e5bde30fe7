package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.base.listeners.ContentListener;

import java.util.List;

/**
 * The answering part of a survey point. Once its view exists: findViews, then the colour scheme,
 * then bindArguments (the point's data), so that the views and the scheme are ready for the data.
 */
public abstract class ContentFragment<T extends ColorScheme> extends Fragment {
    protected SubmitListener submitListener;
    @Nullable
    protected ContentListener contentListener;
    protected SurveyPointDisplayer surveyPointDisplayer;
    @Nullable
    private T colorScheme;

    void setColorScheme(@Nullable T colorScheme) {
        this.colorScheme = colorScheme;
    }

    protected abstract void applyColorScheme(T colorScheme);

    protected void findViews(@NonNull View view) {
    }

    protected void bindArguments(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The answers the content holds; null when the point's answer comes from its submit part.
     */
    @Nullable
    public List<SurveyAnswer> getAnswer() {
        return null;
    }

    public boolean validateAnswer() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        if (colorScheme != null) {
            applyColorScheme(colorScheme);
        }
        bindArguments(savedInstanceState);
    }
}
