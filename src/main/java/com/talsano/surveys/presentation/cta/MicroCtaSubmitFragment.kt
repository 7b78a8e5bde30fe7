/*
 * Micro-themed CTA submit screen with a single button and a divider; tapping the button submits
 * the answer and, for link settings, opens the link. Factory.newInstance packs the CTA point,
 * message and hide-footer flag into the arguments. bindArguments reads them back to set the label,
 * attach a debounced click handler and adjust the landscape width. findViews must run before
 * bindArguments and applyColorScheme, because both read the lateinit views it assigns.
 */
package com.talsano.surveys.presentation.cta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.button.TalsanoButtonDrawableFactory
import com.talsano.surveys.utils.ScreenUtils

internal class MicroCtaSubmitFragment : CtaSubmitFragment<MicroColorScheme>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_micro_cta_submit, container, false)

    /**
     * Acts only in landscape. With the footer hidden, the button wraps its text but stays within
     * its constraints; otherwise it spans the parent. Portrait keeps the layout's own params.
     */
    private fun positionViewForLandscape(hideFooter: Boolean) {
        if (!ScreenUtils.isLandscape(resources)) return

        val params = submitButton.layoutParams as ConstraintLayout.LayoutParams
        params.width = if (hideFooter) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        params.constrainedWidth = hideFooter

        // Reassigning layoutParams makes the view request a layout with the changed width.
        submitButton.layoutParams = params
    }

    override fun bindArguments(savedInstanceState: Bundle?) {
        val ctaPoint: SurveyCtaSurveyPoint? = arguments?.getParcelable(CTA_POINT)
        // Missing arguments give false, so in landscape the button then spans the full width.
        val hideFooter: Boolean = arguments?.getBoolean(EXTRA_HIDE_FOOTER) ?: false
        val submitText: String? = arguments?.getString(SUBMIT_MESSAGE)

        setButtonText(resolveButtonText(ctaPoint, submitText))
        setClickListeners(ctaPoint)

        positionViewForLandscape(hideFooter)
    }

    override fun findViews(view: View) {
        submitButton = view.findViewById(R.id.fragment_micro_cta_submit_button)
        divider = view.findViewById(R.id.fragment_micro_cta_submit_divider)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        // The text takes a colour contrasting with the button colour so the label stays readable
        // on its background.
        val contrastColor = ColorHelper.getContrastColor(colorScheme.button)
        submitButton.setTextColor(contrastColor)

        val drawable = TalsanoButtonDrawableFactory.createMicroButtonDrawable(context, colorScheme)
        submitButton.background = drawable

        // The divider uses the question colour at the divider opacity.
        val dividerColor = ColorHelper.getArgbValue(
            colorScheme.question,
            MicroColorControlOpacity.Divider.opacityValue
        )
        divider.setBackgroundColor(dividerColor)
    }

    private fun setButtonText(submitText: String?) {
        submitButton.text = submitText
    }

    private fun setClickListeners(ctaPoint: SurveyCtaSurveyPoint?) {
        // Debouncing keeps rapid taps from submitting repeatedly. showMessage is false here, so a
        // failed link launch stays silent.
        submitButton.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                submitAndOpenLink(ctaPoint, false)
            }
        })
    }

    /**
     * Assigned in findViews; reading either view before that throws.
     */
    private lateinit var submitButton: Button
    private lateinit var divider: View

    /**
     * Argument keys shared by Factory and bindArguments. Changing a key on only one side silently
     * loses that value.
     */
    companion object {
        private const val CTA_POINT = "cta_point"
        private const val SUBMIT_MESSAGE = "message"
        private const val EXTRA_HIDE_FOOTER = "hide_footer"
    }

    object Factory {
        @JvmStatic
        fun newInstance(ctaPoint: SurveyCtaSurveyPoint, submitMessage: String?, hideFooter: Boolean) =
            MicroCtaSubmitFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CTA_POINT, ctaPoint)
                    putString(SUBMIT_MESSAGE, submitMessage)
                    putBoolean(EXTRA_HIDE_FOOTER, hideFooter)
                }
            }
    }
}
