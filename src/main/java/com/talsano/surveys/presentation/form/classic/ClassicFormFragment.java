/*
 * Builds a classic-theme form from a form survey point's fields once the view exists, then checks
 * and collects what the user typed. Security-info fields fill a fixed text view and confirmation
 * fields become a checkbox appended after everything else. Every other field becomes a
 * TalsanoInput added to the container in field order. validateAnswer and getAnswer walk the same
 * field list and match text fields to container children with a separate input counter, which
 * relies on that layout order. The view builders read the colorScheme field stored by
 * applyColorScheme, so that call must come before generateForm runs.
 */
package com.talsano.surveys.presentation.form.classic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField;
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.form.FormFragment;
import com.talsano.surveys.presentation.theming.TalsanoCheckboxMultiDrawable;
import com.talsano.surveys.surveys.FormSurveyFieldType;
import com.talsano.surveys.widgets.TalsanoInput;

import java.util.ArrayList;
import java.util.List;

public class ClassicFormFragment extends FormFragment<ClassicColorScheme> {
    private static final String SURVEY_POINT = "SURVEY_POINT";
    private LinearLayout formContainer;
    /**
     * Set from the arguments in onViewCreated; getAnswer and validateAnswer use it without a null
     * check, so they must only run after a point was loaded.
     */
    private SurveyFormSurveyPoint formPoint;
    /**
     * Stays null when the point has no confirmation field; validateAnswer casts it to CheckBox
     * when it meets such a field.
     */
    private View confirmationView;
    /**
     * Held for the view builders, which run after applyColorScheme has stored it.
     */
    private ClassicColorScheme colorScheme;

    public static ClassicFormFragment newInstance(SurveyFormSurveyPoint formPoint) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(SURVEY_POINT, formPoint);
        ClassicFormFragment fragment = new ClassicFormFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The text inputs are the container's first children, in field order: confirmation and
     * security_info fields add no child at their own position, so the inputs are counted apart.
     */
    @Nullable
    @Override
    public List<SurveyAnswer> getAnswer() {
        List<SurveyAnswer> result = new ArrayList<>();
        SurveyAnswer formAnswer;
        int inputIndex = 0;
        for (int i = 0; i < formPoint.getAllFields().size(); i++) {
            SurveyFormField item = formPoint.getAllFields().get(i);
            switch (item.getFieldType()) {
                case FormSurveyFieldType.SECURITY_INFO:
                    break;
                case FormSurveyFieldType.CONFIRMATION:
                    break;
                default:
                    TalsanoInput inputView = (TalsanoInput) formContainer.getChildAt(inputIndex++);
                    // getChildAt returns null past the last child, so a text field with no
                    // matching input is skipped rather than producing an answer.
                    if (inputView != null) {
                        formAnswer = new SurveyAnswer();
                        formAnswer.answerType = item.getFieldType();
                        formAnswer.content = inputView.getText();
                        // Each answer is keyed by its field's id, and answerType carries the field
                        // type so the value can be interpreted.
                        formAnswer.answerId = item.id;
                        result.add(formAnswer);
                    }
                    break;
            }
        }
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classic_form, container, false);
        // Text inputs and the confirmation checkbox are added to this container, while the
        // security-info text lives elsewhere in the layout.
        formContainer = view.findViewById(R.id.fragment_classic_form_container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments formPoint stays null, and no form is built below.
        if (getArguments() != null) {
            formPoint = getArguments().getParcelable(SURVEY_POINT);
        }

        if (formPoint != null) {
            generateForm();
            // The checkbox is added only after every text input, so the inputs keep container
            // positions 0 to n-1 and the index mapping stays valid.
            addConfirmationViewIfExists();
        }
    }

    @Override
    public boolean validateAnswer() {
        SurveyFormField item;
        TalsanoInput inputView;
        // Example: fields [name, confirmation, email] give children [name input, email input,
        // checkbox], so email, the third field, is checked against child 1.
        int inputIndex = 0;
        for (int i = 0; i < formPoint.getAllFields().size(); i++) {
            item = formPoint.getAllFields().get(i);
            switch (item.getFieldType()) {
                case FormSurveyFieldType.SECURITY_INFO:
                    break;
                case FormSurveyFieldType.CONFIRMATION:
                    // Confirmation field should always be checked
                    CheckBox checkBox = (CheckBox) confirmationView;
                    if (!checkBox.isChecked()) {
                        surveyPointDisplayer.displayError(requireContext(),
                                this.getString(R.string.talsano_error_form_check_confirmation));
                        return false;
                    }
                    break;
                default:
                    inputView = (TalsanoInput) formContainer.getChildAt(inputIndex++);
                    // Errors are cleared as each field is reached, but checking stops at the first
                    // failure, so inputs after it keep any earlier error mark.
                    inputView.clearError();
                    if (item.required && inputView.getText().isEmpty()) {
                        inputView.setError();
                        surveyPointDisplayer.displayError(requireContext(),
                                this.getString(R.string.talsano_error_form_fill_require_fields));
                        return false;
                    }
                    break;
            }
        }
        // The parent's check runs only when every field here has passed.
        return super.validateAnswer();
    }

    @Override
    protected void applyColorScheme(ClassicColorScheme colorScheme) {
        CardView card = getView().findViewById(R.id.fragment_classic_form_card);
        card.setCardBackgroundColor(colorScheme.getBackgroundSecondary());
        this.colorScheme = colorScheme;
    }

    /**
     * A later confirmation field replaces an earlier one's checkbox, and a later security-info
     * field overwrites the same text view.
     */
    private void generateForm() {
        for (int i = 0; i < formPoint.getAllFields().size(); i++) {
            SurveyFormField itemField = formPoint.getAllFields().get(i);

            switch (itemField.getFieldType()) {
                case FormSurveyFieldType.CONFIRMATION:
                    confirmationView = generateConfirmationView(itemField);
                    break;
                case FormSurveyFieldType.SECURITY_INFO:
                    showSecurityInfoView(itemField);
                    break;
                default:
                    // In all other cases treat as standard TalsanoInput field
                    addTextField(itemField);
                    break;
            }
        }
    }

    private void addTextField(SurveyFormField itemField) {
        TalsanoInput inputView = new TalsanoInput(getContext());
        inputView.setTag(inputView);
        inputView.setLabel(prepareLabel(itemField.label, itemField.required));
        inputView.setHint(itemField.label);
        inputView.setInputType(getInputType(itemField.getFieldType()));
        inputView.applyColorScheme(colorScheme);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin spaces the stacked inputs evenly.
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.talsano_space_md);
        formContainer.addView(inputView, params);
    }

    private String prepareLabel(String label, boolean required) {
        // Example: label "Email" with required true gives "Email *", while the hint keeps the
        // plain label.
        return label + (required ? " *" : "");
    }

    private void showSecurityInfoView(SurveyFormField itemField) {
        // This text view comes from the layout and is only made visible when a security-info field
        // exists.
        TextView textView = getView().findViewById(R.id.fragment_classic_form_security_info);
        textView.setText(itemField.label);
        textView.setTextColor(colorScheme.getTextPrimary());
        textView.setVisibility(View.VISIBLE);
    }

    private View generateConfirmationView(SurveyFormField itemField) {
        final AppCompatCheckBox checkBox = new AppCompatCheckBox(requireContext());
        checkBox.setTextColor(colorScheme.getTextSecondary());
        checkBox.setButtonDrawable(new TalsanoCheckboxMultiDrawable(requireContext(), colorScheme));
        checkBox.setText(itemField.label);
        // Only left padding is set, which separates the label from the themed check drawable.
        checkBox.setPadding(
                getResources().getDimensionPixelSize(R.dimen.talsano_question_item_horizontal_padding), 0, 0, 0
        );
        return checkBox;
    }

    private void addConfirmationViewIfExists() {
        if (confirmationView != null) {
            formContainer.addView(confirmationView);
        }
    }
}
