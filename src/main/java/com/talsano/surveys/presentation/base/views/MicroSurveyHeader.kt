/*
 * A FrameLayout that inflates its own layout and keeps the logo, close button and progress bar.
 * The hosting screen colours it, hooks up the close action, fills in the logo and moves the
 * progress. All colours come from the micro scheme: the close text takes the question colour and
 * the progress bar takes the answer colour.
 */
package com.talsano.surveys.presentation.base.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.entities.survey.theme.ThemeSettings
import com.talsano.surveys.presentation.base.ImageLoader
import com.talsano.surveys.presentation.theming.ColorHelper

/**
 * Head of the micro survey card: the survey's logo, the close button and the progress bar.
 */
class MicroSurveyHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logoImageView: ImageView
    private val closeButton: TextView
    private val progressBar: ProgressBar

    init {
        // Inflating with this frame as root attaches the layout inside it, so the lookups below
        // search the newly inflated children.
        val view = inflate(context, R.layout.view_micro_survey_header, this)
        logoImageView = view.findViewById(R.id.view_micro_survey_header_logo)
        closeButton = view.findViewById(R.id.view_micro_survey_header_close)
        progressBar = view.findViewById(R.id.view_micro_survey_header_progress)
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        closeButton.setTextColor(colorScheme.question)
        progressBar.progressTintList = ColorStateList.valueOf(colorScheme.answer)
        // The track colour is made by ColorHelper from the answer colour and the AnswerBackground
        // opacity, so the empty part of the bar follows the answer colour.
        progressBar.progressBackgroundTintList = ColorStateList.valueOf(
            ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue)
        )
    }

    fun setOnCloseButtonListener(listener: OnClickListener) {
        closeButton.setOnClickListener(listener)
    }

    /** Shows the survey's logo when its theme settings name one. */
    fun setupHeader(themeSettings: ThemeSettings?, imageLoader: ImageLoader) {
        val logoUrl = themeSettings?.logoUrl
        // A null or blank url hides the logo, but load is still called with that value.
        logoImageView.visibility = if (logoUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        imageLoader.load(logoUrl, logoImageView)
    }

    fun setProgressValue(progress: Int?, showProgressBar: Boolean) {
        // The bar shows only when showProgressBar is true and a value is given. A null value
        // resets the bar to 0 so it keeps no stale progress; ProgressBar itself clamps the value
        // to its range.
        progressBar.visibility = if (showProgressBar && progress != null) View.VISIBLE else View.GONE
        progressBar.progress = progress ?: 0
    }
}
