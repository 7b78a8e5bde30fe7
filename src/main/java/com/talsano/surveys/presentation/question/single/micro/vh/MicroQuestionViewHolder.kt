/*
 * Renders one answer row of a micro question that has no comment field. The init block styles the
 * row once from the colour scheme and picks checkbox artwork for multi-answer questions or radio
 * artwork otherwise. bind runs on every reuse to restyle the row for the selection state, show the
 * answer text and attach the click listener.
 */
package com.talsano.surveys.presentation.question.single.micro.vh

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroQuestionViewHolder(
    itemView: View,
    private val colorScheme: MicroColorScheme,
    isMultiQuestion: Boolean,
) : MicroQuestionViewHolderCore(itemView) {

    private val radioButton: AppCompatRadioButton = itemView.findViewById(R.id.item_micro_question_radio_button)
    private val answerText: TextView = itemView.findViewById(R.id.item_micro_question_answer_text)
    private val background: View = itemView.findViewById(R.id.item_micro_question_background)

    init {
        applyOutlineClip(itemView)
        applyAnswerBackground(background, colorScheme)

        // The ripple gives touch feedback on the button itself, while the button drawable supplies
        // the checkbox or radio artwork.
        with(radioButton) {
            this.background = createRippleBackground(colorScheme)
            val selectionDrawable = createSelectionDrawable(colorScheme, isMultiQuestion)
            setButtonDrawable(selectionDrawable)
        }
    }

    fun bind(answer: QuestionPointAnswer, isSelected: Boolean, callback: View.OnClickListener) {
        with(itemView) {
            tintBackground(this, isSelected, colorScheme)
        }

        with(this.answerText) {
            applyTextStyle(this, isSelected, colorScheme)
        }

        bindData(answer, isSelected, callback)
    }

    private fun bindData(answer: QuestionPointAnswer, isSelected: Boolean, callback: View.OnClickListener) {
        this.answerText.text = answer.possibleAnswer
        radioButton.isChecked = isSelected
        // Clicks on the whole row go to callback. The checked state shown above comes only from
        // isSelected, so the owner must rebind the row for a new selection to appear.
        itemView.setOnClickListener(callback)
    }
}
