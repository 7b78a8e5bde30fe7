/*
 * Built through newInstance, which keeps the button text and validation type in the fragment's
 * arguments so both survive the fragment being recreated. The overrides are hooks of the
 * part-fragment base: findViews sets submitButton, which bindArguments, applyColorScheme and
 * applyValidationState all use, so it must run before them.
 */
package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.models.SubmitValidationType;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.presentation.theming.button.TalsanoButtonDrawableFactory;

/**
 * Submit button of the classic theme. It holds no answer, so it submits null; an invalid content
 * state hides or disables it, as the validation type says.
 */
public class ClassicDefaultSubmitFragment extends DefaultSubmitFragment<ClassicColorScheme> {
    private static final String EXTRA_SUBMIT_TEXT = "submit";
    private static final String EXTRA_SUBMIT_VALIDATION_TYPE = "submit_validation_type";

    private TextView submitButton;

    public static ClassicDefaultSubmitFragment newInstance(@Nullable String submitText, @Nullable SubmitValidationType validationType) {
        Bundle args = new Bundle();
        // A null text is stored as it is and later shown by setText as an empty button.
        args.putString(EXTRA_SUBMIT_TEXT, submitText);
        // A null type matches neither branch of applyValidationState, so the button is then never
        // hidden or disabled.
        args.putSerializable(EXTRA_SUBMIT_VALIDATION_TYPE, validationType);
        ClassicDefaultSubmitFragment fragment = new ClassicDefaultSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classic_default_submit, container, false);
    }

    @Override
    protected void findViews(@NonNull View view) {
        submitButton = view.findViewById(R.id.fragment_classic_default_submit_button);
    }

    @Override
    protected void bindArguments(@Nullable Bundle savedInstanceState) {
        submitButton.setText(requireArguments().getString(EXTRA_SUBMIT_TEXT));
        // Debounced, so a double tap calls onSubmit once rather than twice.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                submitListener.onSubmit(null);
            }
        });
    }

    @Override
    protected void applyColorScheme(ClassicColorScheme colorScheme) {
        submitButton.setTextColor(colorScheme.getTextAccent());
        // The drawable is built from the whole scheme on each call, so a new scheme replaces the
        // old background entirely.
        submitButton.setBackground(TalsanoButtonDrawableFactory.createClassicButtonDrawable(requireContext(), colorScheme));
    }

    @Override
    public void applyValidationState(boolean isSuccess) {
        // Read from the arguments on every call; the == checks hold because a deserialized enum
        // resolves to its single constant.
        Object validationType = requireArguments().getSerializable(EXTRA_SUBMIT_VALIDATION_TYPE);
        if (validationType == SubmitValidationType.HIDDEN) {
            // GONE rather than INVISIBLE, so the hidden button also frees its space in the layout.
            submitButton.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        } else if (validationType == SubmitValidationType.DISABLED) {
            submitButton.setEnabled(isSuccess);
        }
    }
}
