/*
 * Shows the micro-styled submit button and divider, configured by arguments that
 * Factory.newInstance stores in the fragment's Bundle. findViews must run before the other
 * overrides, since they all use the lateinit views. bindArguments sets the click handler, label
 * and landscape width; applyColorScheme colors the button and divider; applyValidationState hides
 * or disables the button by the stored validation type. A click reports through
 * submitListener.onSubmit(null).
 */
package com.talsano.surveys.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.button.TalsanoButtonDrawableFactory
import com.talsano.surveys.utils.ScreenUtils

class MicroDefaultSubmitFragment : DefaultSubmitFragment<MicroColorScheme>() {

    companion object {
        /**
         * Factory.newInstance writes these keys; bindArguments and applyValidationState read them.
         */
        private const val EXTRA_SUBMIT_TEXT = "submit"
        private const val EXTRA_HIDE_FOOTER = "hide_footer"
        private const val EXTRA_SUBMIT_VALIDATION_TYPE = "submit_validation_type"
    }

    private lateinit var submitButton: Button
    private lateinit var divider: View

    override fun findViews(view: View) {
        submitButton = view.findViewById(R.id.fragment_micro_default_submit_button)
        divider = view.findViewById(R.id.fragment_micro_default_submit_divider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so this inflate call does not add the view to container; the
        // fragment machinery attaches it.
        return inflater.inflate(R.layout.fragment_micro_default_submit, container, false)
    }

    override fun bindArguments(savedInstanceState: Bundle?) {
        // A missing or null submit text becomes an empty label, and a missing hide flag reads as
        // false.
        val submitText = arguments?.getString(EXTRA_SUBMIT_TEXT) ?: ""
        val hideFooter: Boolean = arguments?.getBoolean(EXTRA_HIDE_FOOTER) ?: false

        setClickListeners()
        setButtonText(submitText)
        positionViewForLandscape(hideFooter)
    }

    private fun positionViewForLandscape(hideFooter: Boolean) {
        if (!ScreenUtils.isLandscape(resources)) {
            return
        }
        val layoutParams = submitButton.layoutParams as ConstraintLayout.LayoutParams
        // With the footer hidden, the button wraps its text and constrainedWidth keeps it within
        // its constraints; otherwise it spans the parent.
        layoutParams.width = if (hideFooter) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.constrainedWidth = hideFooter
        submitButton.layoutParams = layoutParams
    }

    private fun setButtonText(submitText: String) {
        submitButton.text = submitText
    }

    private fun setClickListeners() {
        submitButton.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                submitListener.onSubmit(null)
            }
        })
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        submitButton.setTextColor(TalsanoButtonDrawableFactory.createMicroButtonTextColorStateList(colorScheme))
        submitButton.background = TalsanoButtonDrawableFactory.createMicroButtonDrawable(this.context, colorScheme)

        val dividerArgbValue = ColorHelper.getArgbValue(colorScheme.question, MicroColorControlOpacity.Divider.opacityValue)
        divider.setBackgroundColor(dividerArgbValue)
    }

    // Depending on the validation type, an invalid state either hides or disables the submit button
    override fun applyValidationState(isSuccess: Boolean) {
        // as? gives null for a missing or non-matching value, including the null Factory may
        // store, so validation then changes nothing.
        val validationType = this.arguments?.getSerializable(EXTRA_SUBMIT_VALIDATION_TYPE) as? SubmitValidationType

        when(validationType) {
            SubmitValidationType.HIDDEN -> {
                // GONE also frees the space the divider and button took.
                divider.visibility = if (isSuccess) View.VISIBLE else View.GONE
                submitButton.visibility = if (isSuccess) View.VISIBLE else View.GONE
            }
            // DISABLED keeps both views visible and only switches whether the button is enabled.
            SubmitValidationType.DISABLED -> submitButton.isEnabled = isSuccess
            else -> {}
        }
    }


    /**
     * Passing values through arguments instead of constructor parameters lets Android recreate the
     * fragment with its empty constructor and still keep them.
     */
    object Factory {

        @JvmStatic
        fun newInstance(submitText: String?, hideFooter: Boolean, validationType: SubmitValidationType?): MicroDefaultSubmitFragment {
            val microDefaultSubmitFragment = MicroDefaultSubmitFragment()

            val args = Bundle()
            args.putString(EXTRA_SUBMIT_TEXT, submitText)
            args.putBoolean(EXTRA_HIDE_FOOTER, hideFooter)
            args.putSerializable(EXTRA_SUBMIT_VALIDATION_TYPE, validationType)
            microDefaultSubmitFragment.arguments = args

            return microDefaultSubmitFragment
        }
    }
}
