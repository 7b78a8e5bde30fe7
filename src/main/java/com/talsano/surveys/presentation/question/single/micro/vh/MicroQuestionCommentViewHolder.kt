/*
 * Renders one answer row of a micro question that carries a free-text comment field. The init
 * block styles the row once from the colour scheme and picks checkbox or radio artwork. bind runs
 * on every reuse of the holder. It restyles the row for the selection state, sets the label,
 * attaches the click listener, and shows or collapses the comment input, whose edits are written
 * back into the answer.
 */
package com.talsano.surveys.presentation.question.single.micro.vh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.widgets.MicroTalsanoTextInput

class MicroQuestionCommentViewHolder(
    itemView: View,
    private val colorScheme: MicroColorScheme,
    isMultiQuestion: Boolean
) :
    MicroQuestionViewHolderCore(itemView) {

    private val radioButton: AppCompatRadioButton = itemView.findViewById(R.id.item_micro_question_comment_radio_button)
    private val answerText: TextView = itemView.findViewById(R.id.item_micro_question_comment_answer_text)
    private val background: View = itemView.findViewById(R.id.item_micro_question_comment_background)
    private val input: MicroTalsanoTextInput = itemView.findViewById(R.id.item_micro_question_comment_input)

    init {
        applyOutlineClip(itemView)
        applyAnswerBackground(background, colorScheme)

        with(radioButton) {
            this.background = createRippleBackground(colorScheme)

            val selectionDrawable = createSelectionDrawable(colorScheme, isMultiQuestion)
            setButtonDrawable(selectionDrawable)
        }

        input.applyColorScheme(colorScheme)
    }

    /**
     * This runs on every reuse, so tint and text style are set for both states; otherwise a
     * recycled row would keep the previous row's look.
     */
    fun bind(answer: QuestionPointAnswer, isSelected: Boolean, callback: View.OnClickListener) {
        with(itemView) {
            tintBackground(this, isSelected, colorScheme)
        }

        with(answerText) {
            applyTextStyle(this, isSelected, colorScheme)
        }

        bindData(answer, isSelected, callback)
    }

    private fun bindData(answer: QuestionPointAnswer, isSelected: Boolean, callback: View.OnClickListener) {
        answerText.text = answer.possibleAnswer
        radioButton.isChecked = isSelected

        itemView.setOnClickListener(callback)

        // Each edit is stored straight into answer.comment, so the typed text lives on the answer
        // object rather than only in the view and is still there when the row is bound again.
        input.bindTextInput(answer.comment, isSelected) { newText ->
            answer.comment = newText
        }

        // The comment input is only visible for the selected answer
        val inputLayoutParams = input.layoutParams
        // A height of 0 hides the input without touching its visibility, and WRAP_CONTENT gives it
        // back its natural height.
        inputLayoutParams.height = if (isSelected) ViewGroup.LayoutParams.WRAP_CONTENT else 0

        // Reassigning layoutParams makes the view request a new layout; changing the height field
        // alone would not reliably take effect.
        input.layoutParams = inputLayoutParams
    }

}
