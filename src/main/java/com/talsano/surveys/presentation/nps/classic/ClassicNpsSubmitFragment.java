/*
 * Shows a 0–10 NPS scale in the classic theme, with captions at each end taken from the point's
 * settings. onCreateView collects the eleven score views in order, so a view's list position
 * equals its score. onViewCreated fills the captions and gives each score a debounced click
 * handler. A tap builds a SurveyAnswer and hands it straight to submitListener, so choosing a
 * score submits at once.
 */
package com.talsano.surveys.presentation.nps.classic;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings;
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.presentation.nps.NpsSubmitFragment;

import java.util.Arrays;
import java.util.List;

public class ClassicNpsSubmitFragment extends NpsSubmitFragment<ClassicColorScheme> {
    private static final String SURVEY_POINT = "SURVEY_POINT";
    private TextView scoreLeftDescription;
    private TextView scoreRightDescription;
    /**
     * Index i holds the view talsano_score_i, so the list position doubles as the submitted score.
     */
    private List<TextView> scores;

    /**
     * Null when no arguments were given; onScoreClicked reads its id without a check.
     */
    private SurveyNpsSurveyPoint npsPoint;

    public static ClassicNpsSubmitFragment newInstance(SurveyNpsSurveyPoint npsPoint) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(SURVEY_POINT, npsPoint);
        ClassicNpsSubmitFragment fragment = new ClassicNpsSubmitFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_classic_submit_nps, container, false);

        scoreLeftDescription = view.findViewById(R.id.talsano_nps_left_text);
        scoreRightDescription = view.findViewById(R.id.talsano_nps_right_text);
        // The order of these lookups sets the score values, so reordering them would submit the
        // wrong numbers.
        scores =
                Arrays.asList(
                        view.findViewById(R.id.talsano_score_0),
                        view.findViewById(R.id.talsano_score_1),
                        view.findViewById(R.id.talsano_score_2),
                        view.findViewById(R.id.talsano_score_3),
                        view.findViewById(R.id.talsano_score_4),
                        view.findViewById(R.id.talsano_score_5),
                        view.findViewById(R.id.talsano_score_6),
                        view.findViewById(R.id.talsano_score_7),
                        view.findViewById(R.id.talsano_score_8),
                        view.findViewById(R.id.talsano_score_9),
                        view.findViewById(R.id.talsano_score_10)
                );

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            npsPoint = getArguments().getParcelable(SURVEY_POINT);
        }

        // Without a point, the captions keep whatever text the layout defines.
        if (npsPoint != null) {
            SurveyNpsPointSettings npsPointSettings = npsPoint.getSettings();
            scoreLeftDescription.setText(npsPointSettings.getTextOnTheLeft());
            scoreRightDescription.setText(npsPointSettings.getTextOnTheRight());
        }

        // Click handlers are attached even without a point, and a tap would then reach the null
        // npsPoint.
        applyOnClicks();
    }

    @Override
    protected void applyColorScheme(ClassicColorScheme colorScheme) {
        // One oval drawable instance is set on all eleven scores, so they share it rather than
        // each getting a copy.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(colorScheme.getAccent());
        for (TextView score : scores) {
            score.setBackground(background);
            score.setTextColor(colorScheme.getTextAccent());
        }

        // Requires the view to exist, like the score and caption fields filled in onCreateView.
        getView().setBackgroundColor(colorScheme.getBackgroundSecondary());
        scoreLeftDescription.setTextColor(colorScheme.getTextSecondary());
        scoreRightDescription.setTextColor(colorScheme.getTextSecondary());
    }

    private void onScoreClicked(int score) {
        SurveyAnswer answer = new SurveyAnswer();
        // Example: tapping talsano_score_7 sets both answer and content to "7".
        answer.answer = answer.content = Integer.toString(score);
        answer.answerId = npsPoint.getId();
        submitListener.onSubmit(answer);
    }

    private void applyOnClicks() {
        for (int i = 0; i < scores.size(); i++) {
            // A final copy of the loop index is captured so each listener submits its own score.
            final int index = i;
            scores.get(i).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onScoreClicked(index);
                }
            });
        }
    }
}
