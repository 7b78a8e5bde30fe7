/*
 * Hosts one single-choice survey question. The question arrives as a Parcelable argument, and
 * onViewCreated turns it into a ClassicQuestionSingleAdapter over the options, shuffled when
 * QuestionOptionsShuffler decides so. The color scheme stored by applyColorScheme is handed to the
 * adapter at that moment, so it needs to be set before the view is created for the rows to be
 * themed. validateAnswer rejects a missing selection, and getAnswer builds the single SurveyAnswer
 * from the selected option and its comment.
 */
package com.talsano.surveys.presentation.question.single.classic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler;
import com.talsano.surveys.presentation.question.single.QuestionSingleFragment;

import java.util.Collections;
import java.util.List;

public class ClassicQuestionSingleFragment extends QuestionSingleFragment<ClassicColorScheme> {

    private static final String SURVEY_POINT = "SURVEY_POINT";
    private SurveyQuestionSurveyPoint surveyPoint;

    private RecyclerView options;
    private ClassicQuestionSingleAdapter adapter;
    private ClassicColorScheme colorScheme;

    public static ClassicQuestionSingleFragment newInstance(SurveyQuestionSurveyPoint surveyQuestionSurveyPoint) {
        Bundle args = new Bundle();
        args.putParcelable(SURVEY_POINT, surveyQuestionSurveyPoint);
        ClassicQuestionSingleFragment fragment = new ClassicQuestionSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public List<SurveyAnswer> getAnswer() {
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        // Assumes an option is selected; with none, getSelectedItem returns null and these reads
        // fail, which validateAnswer guards against by reporting an error.
        surveyAnswer.questionAnswerId = adapter.getSelectedItem().id;
        surveyAnswer.content = adapter.getSelectedItem().comment;
        surveyAnswer.answer = adapter.getSelectedItem().possibleAnswer;

        return Collections.singletonList(surveyAnswer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_singlechoice, container, false);
        options = view.findViewById(R.id.options);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the view and adapter references and the listener lambda, so the adapter no longer
        // calls back into this fragment after its view is gone.
        options = null;
        if (adapter != null) {
            adapter.setQuestionAdapterListener(null);
            adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable(SURVEY_POINT);
        }
        if (surveyPoint != null) {
            adapter = new ClassicQuestionSingleAdapter(QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint), colorScheme);
            adapter.setQuestionAdapterListener(() -> {
                // options is cleared in onDestroyView, so the callback checks it before moving
                // focus to the list.
                if (options != null) {
                    options.requestFocus();
                }
            });
            options.setAdapter(adapter);
        }
    }

    @Override
    public boolean validateAnswer() {
        // Shows the error through the inherited surveyPointDisplayer and stops before the
        // superclass check.
        if (adapter.getSelectedItem() == null) {
            final Context context = requireContext();
            surveyPointDisplayer.displayError(context, getString(R.string.talsano_error_select_one_option));
            return false;
        }
        return super.validateAnswer();
    }

    @Override
    protected void applyColorScheme(ClassicColorScheme classicColorScheme) {
        // Only stored here; it takes effect when onViewCreated builds the adapter.
        colorScheme = classicColorScheme;
    }
}
