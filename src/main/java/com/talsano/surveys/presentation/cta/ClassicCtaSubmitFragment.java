/*
 * Shows one submit button for a call-to-action survey point in the classic theme. The point and a
 * message travel in the fragment arguments. onViewCreated labels the button through
 * resolveButtonText. A click reads the point back from the arguments and passes it to
 * submitAndOpenLink. applyColorScheme looks the button up through getView(), so it can only run
 * once the view exists.
 */
package com.talsano.surveys.presentation.cta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.presentation.theming.button.TalsanoButtonDrawableFactory;

public class ClassicCtaSubmitFragment extends CtaSubmitFragment<ClassicColorScheme> {
    /**
     * Argument keys; newInstance writes them and onViewCreated and the click handler read them
     * back, so all three must use the same constants.
     */
    private static final String CTA_POINT = "cta_point";
    private static final String SUBMIT_MESSAGE = "message";

    /**
     * The message is stored under SUBMIT_MESSAGE and later passed to resolveButtonText with the
     * point to choose the button label.
     */
    public static ClassicCtaSubmitFragment newInstance(SurveyCtaSurveyPoint ctaPoint, final String message) {

        final Bundle args = new Bundle();
        args.putParcelable(CTA_POINT, ctaPoint);
        args.putString(SUBMIT_MESSAGE, message);
        final ClassicCtaSubmitFragment fragment = new ClassicCtaSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_classic_cta_submit, container, false);
        // The debouncing listener routes clicks to doClick, so rapid repeated taps are meant to
        // collapse into fewer submissions.
        view.findViewById(R.id.fragment_classic_cta_submit_button).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The point is fetched from the arguments on each click instead of being cached in
                // a field, so it stays available after the fragment is recreated from its
                // arguments.
                final SurveyCtaSurveyPoint ctaPoint = getArguments().getParcelable(CTA_POINT);
                submitAndOpenLink(ctaPoint, true);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView submitButton = view.findViewById(R.id.fragment_classic_cta_submit_button);
        // Both arguments are read again here; if the message was null, the label is whatever
        // resolveButtonText picks for that case.
        final String buttonText = resolveButtonText(getArguments().getParcelable(CTA_POINT), getArguments().getString(SUBMIT_MESSAGE));
        submitButton.setText(buttonText);
    }

    @Override
    protected void applyColorScheme(ClassicColorScheme colorScheme) {
        // getView() returns null before onCreateView has returned, so calling this earlier would
        // fail on the lookup.
        final TextView submitButton = getView().findViewById(R.id.fragment_classic_cta_submit_button);
        submitButton.setTextColor(colorScheme.getTextAccent());
        // The background drawable is built from the same scheme, so the accent text colour and the
        // button fill change together.
        submitButton.setBackground(TalsanoButtonDrawableFactory.createClassicButtonDrawable(requireContext(), colorScheme));
    }
}
