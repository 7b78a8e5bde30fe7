/*
 * Wraps the RecyclerView of answer options together with two side description labels for a
 * numerical question. applyColorScheme must be called before bindData, because bindData passes the
 * stored lateinit scheme to a new MicroNumericalAdapter. bindData builds that adapter, and
 * setOnNumericalItemClickListener forwards a listener to it. Each bindData call replaces the
 * adapter, so the listener must be set again afterwards.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal class MicroNumericalView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrsSet, defStyleAttrs) {

    private val recyclerView: RecyclerView
    private val leftDescriptionTextView: TextView
    private val rightDescriptionTextView: TextView

    private var adapter: MicroNumericalAdapter? = null
    /**
     * This is set only by applyColorScheme. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var colorScheme: MicroColorScheme

    init {
        val rootView = View.inflate(context, R.layout.view_micro_numerical, this)

        recyclerView = rootView.findViewById(R.id.view_micro_numerical_recycler)
        leftDescriptionTextView = rootView.findViewById(R.id.view_micro_numerical_label_left)
        rightDescriptionTextView = rootView.findViewById(R.id.view_micro_numerical_label_right)
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme

        leftDescriptionTextView.setTextColor(colorScheme.answer)
        rightDescriptionTextView.setTextColor(colorScheme.answer)
    }

    fun bindData(isLandscape: Boolean, surveyPoint: SurveyQuestionSurveyPoint?) {
        val orientation = if (isLandscape) {
            RecyclerView.HORIZONTAL
        } else {
            RecyclerView.VERTICAL
        }
        // The third argument, reverseLayout, is true in portrait. For answers 0 to 10, portrait
        // shows 10 at the top and 0 at the bottom, while landscape runs 0 to 10 from left to
        // right.
        recyclerView.layoutManager = LinearLayoutManager(context, orientation, !isLandscape)

        // The safe cast yields null for any other settings type. The side labels then stay blank
        // and no row gets a suffix.
        val settings = surveyPoint?.settings as? SurveyPointNumericalSettings
        val answers = surveyPoint?.answers ?: emptyList()
        adapter = MicroNumericalAdapter(answers, isLandscape, colorScheme, settings)
        recyclerView.adapter = adapter

        // A null settings object or a null text clears the label, so it does not keep text from a
        // previous bind.
        leftDescriptionTextView.text = settings?.leftText ?: ""
        rightDescriptionTextView.text = settings?.rightText ?: ""
    }

    /**
     * This does nothing until bindData has created an adapter.
     */
    fun setOnNumericalItemClickListener(listener: MicroNumericalAdapter.Listener?) {
        adapter?.listener = listener
    }
}
