/*
 * Shows each answer option of a numerical question as a tappable, tinted label in a RecyclerView.
 * It uses a horizontal row layout in landscape and a vertical one otherwise. getItemViewType
 * derives the type from isLandscape alone, so every row in one adapter shares a type, and
 * onCreateViewHolder picks the layout and holder from it. Holders tint their label once in init
 * through setTheme. onBind sets the text and a debounced click handler that reports the item to
 * the listener.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.theming.ColorHelper

internal class MicroNumericalAdapter(
    private val items: List<QuestionPointAnswer>,
    private val isLandscape: Boolean,
    private val colorScheme: MicroColorScheme,
    private val settings: SurveyPointNumericalSettings?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each row's click handler captures the value this had when that row was last bound, so a row
     * keeps that listener until it is bound again.
     */
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =LayoutInflater.from(parent.context).inflate(
            if (viewType == Horizontal) {
                R.layout.item_micro_numerical_horizontal
            } else {
                R.layout.item_micro_numerical_vertical
            },
            parent,
            false,
        )
        // The holder class must match the layout inflated above, because each holder looks up its
        // own label id in that layout.
        return if (viewType == Horizontal) {
            HorizontalVH(view, colorScheme)
        } else {
            VerticalVH(view, colorScheme)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is HorizontalVH -> holder.onBind(item, listener)
            is VerticalVH -> holder.onBind(item, settings, listener)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (isLandscape) {
            Horizontal
        } else {
            Vertical
        }

    inner class HorizontalVH(view: View, colorScheme: MicroColorScheme) : RecyclerView.ViewHolder(view) {
        private val labelTextView: TextView = view.findViewById(R.id.item_micro_numerical_horizontal_label)

        init {
            setTheme(labelTextView, colorScheme)
        }

        fun onBind(item: QuestionPointAnswer, listener: Listener?) {
            labelTextView.text = item.possibleAnswer

            labelTextView.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(v: View?) {
                    listener?.onNumericalItemClick(item)
                }
            })
        }
    }

    inner class VerticalVH(view: View, colorScheme: MicroColorScheme) : RecyclerView.ViewHolder(view) {
        private val labelTextView: TextView = view.findViewById(R.id.item_micro_numerical_vertical_label)

        init {
            setTheme(labelTextView, colorScheme)
        }

        fun onBind(item: QuestionPointAnswer, settings: SurveyPointNumericalSettings?, onItemClick: Listener?) {
            // The end rows get the scale texts, matched by id against the first and last items.
            // For example, with answers "1".."5", leftText "Poor" and rightText "Great", the rows
            // read "1 - Poor", "2", "3", "4" and "5 - Great". A blank or null text adds nothing.
            // With a single item, the first-item branch wins, so only leftText is shown. Any item
            // that shares the first item's id also gets the left suffix.
            labelTextView.text = when (items.firstOrNull()?.id) {
                item.id -> item.possibleAnswer + if (settings?.leftText.isNullOrBlank()) {
                    ""
                } else {
                    " - ${settings?.leftText}"
                }

                else -> {
                    when (items.lastOrNull()?.id) {
                        item.id -> item.possibleAnswer + if (settings?.rightText.isNullOrBlank()) {
                            ""
                        } else {
                            " - ${settings?.rightText}"
                        }

                        else -> item.possibleAnswer
                    }
                }
            }

            labelTextView.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(v: View?) {
                    onItemClick?.onNumericalItemClick(item)
                }
            })
        }
    }

    /**
     * Receives the answer whose label was tapped.
     */
    interface Listener {
        fun onNumericalItemClick(answer: QuestionPointAnswer)
    }

    companion object {
        private const val Horizontal = 0
        private const val Vertical = 1
    }

    /**
     * Tints the label's background drawable with the answer color at the AnswerBackground opacity.
     * SRC_IN keeps the drawable's shape and replaces its color. The text itself uses the answer
     * color at full strength.
     */
    private fun setTheme(textView: TextView, colorScheme: MicroColorScheme) {
        val blendModeColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ColorHelper.getArgbValue(
                fromColor = colorScheme.answer,
                opacity = MicroColorControlOpacity.AnswerBackground.opacityValue,
            ),
            BlendModeCompat.SRC_IN,
        )

        textView.background.colorFilter = blendModeColorFilter
        textView.setTextColor(colorScheme.answer)
    }
}
