/*
 * Shows a multiple-choice survey question as a list of options and turns the chosen ones into
 * answers. The survey point arrives through the arguments set by newInstance and is read in
 * onActivityCreated. Its options, shuffled when QuestionOptionsShuffler requires it, go to
 * ClassicQuestionMultipleAdapter together with the colour scheme stored by applyColorScheme.
 * getAnswer then reads the adapter's selection.
 */
package com.talsano.surveys.presentation.question.multiple.classic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler;
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassicQuestionMultipleFragment extends QuestionMultipleFragment<ClassicColorScheme> {
    private static final String SURVEY_POINT = "SURVEY_POINT";

    private ClassicColorScheme colorScheme;
    private SurveyQuestionSurveyPoint surveyPoint;
    private RecyclerView options;
    private ClassicQuestionMultipleAdapter adapter;

    public static ClassicQuestionMultipleFragment newInstance(SurveyQuestionSurveyPoint surveyPoint) {
        Bundle args = new Bundle();
        args.putParcelable(SURVEY_POINT, surveyPoint);
        ClassicQuestionMultipleFragment fragment = new ClassicQuestionMultipleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one SurveyAnswer per selected option, in selection order, so an empty selection gives
     * an empty list. The option's comment goes to content and its possibleAnswer goes to answer.
     */
    @Override
    public @Nullable List<SurveyAnswer> getAnswer() {
        List<SurveyAnswer> answers = new ArrayList<>();
        for (QuestionPointAnswer selectedAnswer : adapter.getSelectedItems()) {
            SurveyAnswer answer = new SurveyAnswer();
            answer.questionAnswerId = selectedAnswer.id;
            answer.content = selectedAnswer.comment;
            answer.answer = selectedAnswer.possibleAnswer;
            answers.add(answer);
        }
        return answers;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable(SURVEY_POINT);
        }
        // The adapter is created only when the arguments carry a survey point, and it receives
        // whatever colorScheme holds at this moment.
        if (surveyPoint != null) {
            adapter = new ClassicQuestionMultipleAdapter(QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint), colorScheme);
            options.setNestedScrollingEnabled(false);
            options.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_singlechoice, container, false);
        options = view.findViewById(R.id.options);
        // With no item animator, the adapter's notifyItemChanged calls rebind rows without the
        // default change animation.
        options.setItemAnimator(null);
        return view;
    }


    @Override
    protected void applyColorScheme(ClassicColorScheme colorScheme) {
        // The scheme is only stored here. It reaches the rows only through the adapter built in
        // onActivityCreated, so a scheme applied after that point is not passed to the adapter.
        this.colorScheme = colorScheme;
    }
}
