/*
 * Lets a respondent pick one date for a survey question and returns it as a single answer.
 * onCreateView finds the card and text views. onViewCreated makes a click on the card open a
 * DatePickerDialog, builds that dialog around any saved date and then restores the dialog's own
 * saved state. The dialog's listener passes each pick to setDate, which stores selectedDate and
 * shows it. validateAnswer blocks progress while no date is chosen, getAnswer formats the stored
 * date in the API date format, and onSaveInstanceState keeps both the date and the dialog state
 * across recreation.
 */
package com.talsano.surveys.presentation.question.date.classic;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.presentation.question.date.QuestionDateFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClassicQuestionDateFragment extends QuestionDateFragment<ClassicColorScheme> {
    private DatePickerDialog datePickerDialog;
    private CardView inputContainer;
    private TextView input;
    private static final String SELECTED_DATE = "SELECTED_DATE";
    private static final String DATE_PICKER_STATE = "QuestionDateFragment.internal_state";
    private static final String SURVEY_POINT = "SURVEY_POINT";
    /**
     * Stays null until the user picks a date or one is restored from saved state, and
     * validateAnswer refuses to continue while it is null.
     */
    private Date selectedDate = null;
    private DatePickerDialog.OnDateSetListener dateListener = null;

    /**
     * Opens the picker on the given date, or on today's date from Calendar.getInstance when none
     * is given. The dialog keeps the dateListener value it receives at construction, so
     * dateListener must already be assigned when this runs.
     */
    private void initDatePickerDialog(Date selectedDate) {
        Calendar calendar = Calendar.getInstance();
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
        }

        datePickerDialog = new DatePickerDialog(getContext(),
                R.style.Widget_Talsano_CalendarDialog,
                dateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static ClassicQuestionDateFragment newInstance(SurveyQuestionSurveyPoint surveyPoint) {
        Bundle args = new Bundle();
        args.putParcelable(SURVEY_POINT, surveyPoint);
        ClassicQuestionDateFragment fragment = new ClassicQuestionDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null date is ignored, which keeps the current selection and text. Calendar.MONTH counts
     * from 0, so 1 is added for display: January is index 0 and shows as 1. Day, month and year go
     * to the format string in that order.
     */
    private void setDate(@Nullable Date date) {
        if (date == null) {
            return;
        }

        selectedDate = date;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        input.setText(getString(R.string.talsano_question_date_full_format,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR)));
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public @Nullable List<SurveyAnswer> getAnswer() {
        SurveyAnswer answer = new SurveyAnswer();
        // Locale.US keeps the digits and symbols of the formatted string independent of the device
        // locale, and content and answer carry the same string.
        String date = new SimpleDateFormat(QuestionDateFragment.getApiDateFormat(), Locale.US).format(selectedDate);
        answer.content = date;
        answer.answer = date;
        return Collections.singletonList(answer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classic_question_date, container, false);
        inputContainer = view.findViewById(R.id.fragment_classic_question_date_input_container);
        input = view.findViewById(R.id.fragment_classic_question_date_input);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The selection, null included, is stored as a Serializable Date, and the dialog's own
        // bundle is stored separately so the picker position can be restored later.
        outState.putSerializable(SELECTED_DATE, selectedDate);
        outState.putBundle(DATE_PICKER_STATE, datePickerDialog.onSaveInstanceState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inputContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                datePickerDialog.show();
            }
        });

        // Calendar.getInstance starts from the current moment and set replaces only year, month
        // and day, so the resulting Date keeps the current time of day. The listener is assigned
        // here because initDatePickerDialog below captures it.
        dateListener = (datePicker, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            setDate(calendar.getTime());
        };

        Date selectedDate = null;
        Bundle dateDialogState = null;
        if (savedInstanceState != null) {
            selectedDate = (Date) savedInstanceState.getSerializable(SELECTED_DATE);
            dateDialogState = savedInstanceState.getBundle(DATE_PICKER_STATE);
        }
        // Order matters: the dialog is built around the saved date, setDate refreshes the field
        // and the text, and the dialog's saved state is applied last so it overrides the initial
        // date. On a first start all three steps get null, and the dialog opens on today.
        initDatePickerDialog(selectedDate);
        setDate(selectedDate);
        restoreDatePickerDialogState(dateDialogState);
    }

    @Override
    public boolean validateAnswer() {
        // Without a date an error is shown through surveyPointDisplayer, and the parent's checks
        // only run once a date is present.
        if (selectedDate == null) {
            surveyPointDisplayer.displayError(requireContext(),
                    getString(R.string.talsano_error_select_date_option));
            return false;
        }
        return super.validateAnswer();
    }

    @Override
    protected void applyColorScheme(ClassicColorScheme scheme) {
        inputContainer.setCardBackgroundColor(scheme.getBackgroundSecondary());
        input.setBackgroundColor(scheme.getBackgroundSecondary());
        input.setTextColor(scheme.getTextSecondary());
    }

    private void restoreDatePickerDialogState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            datePickerDialog.onRestoreInstanceState(savedInstanceState);
        }
    }
}
