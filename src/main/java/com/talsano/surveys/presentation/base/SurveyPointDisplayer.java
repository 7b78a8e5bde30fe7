/*
 * Drives one survey point from its fragments to the engine. A subclass supplies the content
 * fragment, the display configuration and the rule that turns answers into a SurveyAnswerAction;
 * the default submit fragment is built here by the theme's DisplayDesignFactory. Both attach
 * methods wire their fragment back to this object, so a submit tap arrives at onSubmit. onSubmit
 * checks the content fragment's validation, gathers its answers and hands the resolved action to
 * the engine. Validation updates from the content part reach the submit part only after
 * attachSubmitFragment has stored it; earlier updates are dropped.
 */
package com.talsano.surveys.presentation.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.models.SubmitValidationType;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.base.listeners.ContentListener;
import com.talsano.surveys.presentation.design.DisplayDesignFactory;

import java.util.List;

/**
 * Shows one survey point: builds its content and submit fragments in the theme's design, puts
 * them into the survey-point screen, and on submit hands the answer and the next point, as the
 * point's logic picks it, to the engine.
 */
public abstract class SurveyPointDisplayer<P extends SurveyPoint> implements SubmitListener, ContentListener {
    /**
     * Typed P, so each subclass reads its own point type without casts.
     */
    @NonNull
    public final P surveyPoint;
    protected final DisplayEngine displayEngine;
    protected final DisplayDesignFactory displayDesignFactory;
    @Nullable
    private ContentFragment contentFragment;
    @Nullable
    private SubmitFragment submitFragment;

    public SurveyPointDisplayer(@NonNull P surveyPoint, @NonNull DisplayEngine displayEngine) {
        this.surveyPoint = surveyPoint;
        this.displayEngine = displayEngine;
        // The theme is read once, here, so every fragment this displayer builds comes from the
        // same factory even if the engine's theme later changes.
        this.displayDesignFactory = DisplayDesignFactory.forTheme(displayEngine.getThemeType(), displayEngine);
    }

    public abstract DisplayConfiguration getDisplayConfiguration();

    /**
     * The answering part; null for a point whose submit part holds the whole answer.
     */
    @Nullable
    protected abstract ContentFragment<?> prepareContentFragment();

    /**
     * The base submit part is a plain button with validation DISABLED; NpsDisplayer and
     * QuestionNumericalDisplayer override this to use their theme's own submit fragments. The
     * context may be null, which getSubmitTextForQuestion handles.
     */
    protected SubmitFragment<?> prepareSubmitFragment(@Nullable Context context) {
        return displayDesignFactory.createDefaultSubmitFragment(
                getSubmitTextForQuestion(context), getColorScheme(context), SubmitValidationType.DISABLED);
    }

    @NonNull
    protected abstract SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer submitAnswer,
                                                              @Nullable List<SurveyAnswer> contentAnswers);

    /**
     * The base ignores the context and always returns the engine's scheme; overrides receive the
     * screen's context, which may be null.
     */
    public ColorScheme getColorScheme(@Nullable Context context) {
        return displayEngine.getColorScheme();
    }

    /**
     * A submit text set for the survey; the entities hold none, so the fragments use their defaults.
     */
    @Nullable
    protected String getMessage() {
        return null;
    }

    /**
     * With a message set, the message wins; without one, the submit string resource is used. With
     * neither a message nor a context, null goes to the submit fragment as is.
     */
    protected String getSubmitTextForQuestion(@Nullable Context context) {
        String message = getMessage();
        if (message != null || context == null) {
            return message;
        }
        return context.getString(R.string.talsano_button_submit);
    }

    /**
     * Puts the content fragment into the container of the survey-point screen.
     */
    @SuppressWarnings("unchecked")
    public void attachContentFragment(@NonNull Fragment screen, @IdRes int containerId) {
        // A new fragment is built on every attach and replaces the stored one. A null result
        // leaves the field null, which onSubmit reads as no content to validate.
        contentFragment = prepareContentFragment();
        if (contentFragment == null) {
            return;
        }
        // The content part also gets the submit listener, so it can call onSubmit directly and not
        // only through the submit button.
        contentFragment.submitListener = this;
        contentFragment.contentListener = this;
        contentFragment.surveyPointDisplayer = this;
        // The scheme is set before the commit so that it is already present when
        // SurveyPointPartFragment.onViewCreated applies it.
        contentFragment.setColorScheme(getColorScheme(screen.getContext()));
        // replace removes whatever fragment the container held. The commit is asynchronous, so the
        // view is created later.
        screen.getChildFragmentManager().beginTransaction().replace(containerId, contentFragment).commit();
    }

    /**
     * Puts the submit fragment into the container of the survey-point screen.
     */
    @SuppressWarnings("unchecked")
    public void attachSubmitFragment(@NonNull Fragment screen, @IdRes int containerId) {
        // Unlike the content part there is no null check: a submit fragment must always exist. For
        // point types a theme lacks, the factory throws UnsupportedOperationException here.
        submitFragment = prepareSubmitFragment(screen.getContext());
        submitFragment.submitListener = this;
        submitFragment.surveyPointDisplayer = this;
        submitFragment.setColorScheme(getColorScheme(screen.getContext()));
        screen.getChildFragmentManager().beginTransaction().replace(containerId, submitFragment).commit();
    }

    @Override
    public void onSubmit(@Nullable SurveyAnswer answer) {
        // A failed validation returns without telling the engine, so the survey stays on this
        // point.
        if (contentFragment != null && !contentFragment.validateAnswer()) {
            return;
        }
        // Points without a content part pass null, so resolveAnswerAction sees only the submitted
        // answer, as NpsDisplayer expects.
        List<SurveyAnswer> contentAnswers = contentFragment != null ? contentFragment.getAnswer() : null;
        displayEngine.onAnswerAction(resolveAnswerAction(answer, contentAnswers));
    }

    @Override
    public void notifyContentInitialValidationStateUpdate(boolean isSuccess) {
        // This is null until attachSubmitFragment has run, and an update that arrives earlier is
        // lost.
        if (submitFragment != null) {
            submitFragment.setValidationState(isSuccess);
        }
    }

    public void onFooterClick(@Nullable Activity activity) {
        displayEngine.onFooterClick(activity);
    }

    public void displayError(@NonNull Context context, @NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
