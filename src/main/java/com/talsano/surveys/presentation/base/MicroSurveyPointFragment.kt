/*
 * Shows one survey point inside a card, either as a popup over a dimmed backdrop or filling the
 * whole screen. The view-creation hook finds the views, wires the close and footer clicks, and
 * sizes and constrains the card for the display mode. It then applies colors and asks the point
 * displayer to attach the content and submit child fragments into two containers. Last, it fills
 * in the title, introduction, header and footer. The display engine supplies survey state,
 * progress, tag replacement in text and image loading.
 */
package com.talsano.surveys.presentation.base

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.views.MicroSurveyHeader
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.utils.extensions.setHtmlTextColor
import com.talsano.surveys.utils.extensions.setHtmlTextOrHide

class MicroSurveyPointFragment : SurveyPointFragment<MicroColorScheme>() {

    /**
     * These lateinit views are assigned only in findViews, so reading any of them before
     * onViewCreated has called it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewContainer: CardView
    private lateinit var surveyContainer: ConstraintLayout
    private lateinit var surveyHeaderView: MicroSurveyHeader
    private lateinit var surveyTitleTextView: TextView
    private lateinit var surveyIntroductionTextView: TextView
    private lateinit var poweredByContainer: ConstraintLayout
    private lateinit var poweredByText: TextView
    private lateinit var poweredByLogo: ImageView


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_micro_survey_point, container, false)

    /**
     * Order matters here: findViews must run first, because every later step reads the fields it
     * assigns.
     */
    override fun onViewCreated(view: View, displayEngine: DisplayEngine, displayConfiguration: DisplayConfiguration, colorScheme: MicroColorScheme) {
        findViews(view)
        setOnClickListeners(displayEngine)
        // Popup means the engine is not in full-screen mode, and this one flag drives sizing,
        // constraints and the container color.
        val isPopup = !displayEngine.isSurveyFullScreen
        adjustWindowSize(isPopup)
        adjustConstraints(displayConfiguration.hasDelayedAutoSubmit, isPopup)
        adjustViewBackground(view, colorScheme.answer)
        // A popup gets a transparent container so the dimmed root background from
        // adjustViewBackground shows around the card, while full screen fills it with the answer
        // color.
        setContainerBackgroundColor(if (isPopup) Color.TRANSPARENT else colorScheme.answer)
        applyColorScheme(colorScheme)

        // The displayer owns the point's widgets and places them into these two containers by id,
        // with this fragment as host.
        pointDisplayer().attachContentFragment(
                this,
                R.id.fragment_micro_survey_point_content_container
        )
        pointDisplayer().attachSubmitFragment(
                this,
                R.id.fragment_micro_survey_point_submit_container
        )
        // Recalled-answer tags in the title and introduction are replaced before the HTML is set.
        surveyTitleTextView.setHtmlTextOrHide(displayEngine.textRecallingManager.replaceTags(pointDisplayer().surveyPoint.title))
        surveyIntroductionTextView.setHtmlTextOrHide(displayEngine.textRecallingManager.replaceTags(pointDisplayer().surveyPoint.introduction))

        setupHeader(displayEngine, pointDisplayer().surveyPoint)
        setupFooter(displayEngine, colorScheme.background)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        // SRC_IN keeps the alpha of the container's background drawable and swaps in the scheme's
        // background color, so the drawable's shape is kept while it is recolored.
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                colorScheme.background,
                BlendModeCompat.SRC_IN
        )
        surveyContainer.background.colorFilter = colorFilter

        surveyHeaderView.applyColorScheme(colorScheme)
        surveyTitleTextView.setHtmlTextColor(colorScheme.question)
        surveyIntroductionTextView.setHtmlTextColor(colorScheme.question)
    }

    private fun adjustWindowSize(isPopup: Boolean) {
        (viewContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // A popup wraps its content and is pushed down by the dialog top-space dimension,
            // while full screen matches the parent with a top margin of zero.
            height = if (isPopup) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT

            // getDimension returns pixels as a float and toInt truncates, so 40.7 becomes 40.
            val topMargin = (if (isPopup) resources.getDimension(R.dimen.talsano_micro_survey_dialog_top_space) else 0F).toInt()
            setMargins(
                    0,
                    topMargin,
                    0,
                    0
            )
        }
    }

    // In full screen mode, packs the content and the submit container into one chain between header and footer
    private fun adjustConstraints(packTogether: Boolean, isPopup: Boolean) {
        // The default layout constraints stay unless delayed auto-submit is configured and the
        // survey is in full-screen mode.
        if (!packTogether) {
            return
        }

        if (isPopup) {
            return
        }

        // The current constraints are cloned, changed and written back with applyTo, and nothing
        // reaches the layout until that last call.
        ConstraintSet().apply {
            clone(surveyContainer)
            createVerticalChain(
                    R.id.fragment_micro_survey_point_card_header,
                    ConstraintSet.BOTTOM,
                    R.id.fragment_micro_survey_point_powered_by_talsano_root,
                    ConstraintSet.TOP,
                    intArrayOf(
                            R.id.fragment_micro_survey_point_scroll_container,
                            R.id.fragment_micro_survey_point_submit_container
                    ),
                    null,
                    ConstraintSet.CHAIN_PACKED
            )
            applyTo(surveyContainer)
        }
    }

    private fun adjustViewBackground(
            view: View,
            @ColorInt backgroundColor: Int
    ) {
        // The answer color is combined with the survey-background dim opacity, giving a
        // translucent backdrop behind the card.
        view.setBackgroundColor(
                ColorHelper.getArgbValue(
                        backgroundColor,
                        MicroColorControlOpacity.SurveyBackgroundDim.opacityValue
                )
        )
    }

    private fun findViews(rootView: View) {
        viewContainer = rootView.findViewById(R.id.fragment_micro_survey_point_view_container)
        surveyContainer = rootView.findViewById(R.id.fragment_micro_survey_point_survey_container)
        surveyHeaderView = rootView.findViewById(R.id.fragment_micro_survey_point_card_header)
        surveyTitleTextView = rootView.findViewById(R.id.fragment_micro_survey_point_title)
        surveyIntroductionTextView = rootView.findViewById(R.id.fragment_micro_survey_point_introduction)
        poweredByContainer = rootView.findViewById(R.id.fragment_micro_survey_point_powered_by_talsano_root)
        poweredByText = rootView.findViewById(R.id.layout_micro_powered_by_talsano_label)
        poweredByLogo = rootView.findViewById(R.id.layout_micro_powered_by_talsano_image)
    }

    private fun setOnClickListeners(displayEngine: DisplayEngine) {
        // Closing from the header hands control back to the display engine, which handles ending
        // the survey.
        surveyHeaderView.setOnCloseButtonListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                displayEngine.surveyClosed()
            }
        })

        poweredByContainer.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                // Fragment.activity is nullable, and it is passed through unchecked to the
                // displayer's footer handler.
                pointDisplayer().onFooterClick(activity)
            }
        })
    }

    private fun setupFooter(displayEngine: DisplayEngine, @ColorInt bgColor: Int) {
        // GONE, rather than INVISIBLE, also removes the footer's space from the layout.
        poweredByContainer.visibility =
                if (displayEngine.shouldHideFooter()) View.GONE
                else View.VISIBLE

        // The label and logo share one contrast color, derived from the scheme background, so both
        // stay readable on it, and the logo is tinted with SRC_IN.
        val contrastColor = ColorHelper.getContrastColor(bgColor)
        poweredByText.setTextColor(contrastColor)

        poweredByLogo.setColorFilter(contrastColor, PorterDuff.Mode.SRC_IN)
    }

    private fun setupHeader(displayEngine: DisplayEngine, surveyPoint: SurveyPoint) {
        // If there is no current survey, null settings go to the header.
        val settings = displayEngine.currentSurvey?.themeSettings
        val imageLoader = displayEngine.imageLoader
        surveyHeaderView.setupHeader(settings, imageLoader)

        val progress = displayEngine.getSurveyProgressInPercents(surveyPoint)
        // The "== true" check makes a missing survey or settings count as not showing the progress
        // bar.
        val showProgressBar = displayEngine.currentSurvey?.settings?.showProgressBar == true
        surveyHeaderView.setProgressValue(progress, showProgressBar)
    }
}
