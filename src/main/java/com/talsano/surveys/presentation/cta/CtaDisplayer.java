/*
 * Sets up a call-to-action survey point through the display engine. The content part comes from
 * createCtaContentFragment with no arguments. The submit part is built from the point, the colour
 * scheme for the given context and getMessage(). Answer resolution ignores both the answer content
 * and the earlier answers when picking where to go next.
 */
package com.talsano.surveys.presentation.cta;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.base.ContentFragment;
import com.talsano.surveys.presentation.base.DisplayConfiguration;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SubmitFragment;
import com.talsano.surveys.presentation.base.SurveyAnswerAction;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;

import java.util.List;

public class CtaDisplayer extends SurveyPointDisplayer<SurveyCtaSurveyPoint> {
    public CtaDisplayer(final SurveyCtaSurveyPoint surveyPoint, final DisplayEngine engine) {
        super(surveyPoint, engine);
    }

    @Override
    public DisplayConfiguration getDisplayConfiguration() {
        // Every CTA point gets this same fixed set of seven flags, whatever the point contains.
        return new DisplayConfiguration(true, true, false, true, true, false, true);
    }

    @Override
    protected ContentFragment prepareContentFragment() {
        return displayEngine.createCtaContentFragment();
    }

    @Override
    protected SubmitFragment prepareSubmitFragment(Context context) {
        return displayEngine.createCtaSubmitFragment(surveyPoint, getColorScheme(context), getMessage());
    }

    @NonNull
    @Override
    protected SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer answer, @Nullable List<SurveyAnswer> previousAnswers) {
        // The next point id comes only from the point itself, so the given answer and
        // previousAnswers never change navigation; the point's own id is passed as the third
        // argument.
        return new SurveyAnswerAction(answer, surveyPoint.getNextSurveyPointIdDependentFromAnswerType(), surveyPoint.id);
    }
}
