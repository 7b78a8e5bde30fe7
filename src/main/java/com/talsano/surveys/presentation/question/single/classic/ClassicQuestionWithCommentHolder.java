/*
 * Option row with a free-text comment field: bind shows the option, sets its checked state and
 * shows the comment input only when the option is selected. Text typed into the input is written
 * straight into the bound answer's comment field through a TextWatcher, which is where the
 * fragment later reads the comment for the submitted answer. The watcher is swapped on every bind
 * because the holder is recycled across answers.
 */
package com.talsano.surveys.presentation.question.single.classic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.presentation.theming.SelectableTextColorStates;
import com.talsano.surveys.presentation.theming.TalsanoCheckboxMultiDrawable;
import com.talsano.surveys.presentation.theming.TalsanoCheckboxSingleDrawable;
import com.talsano.surveys.presentation.theming.TalsanoInputBackgroundDrawable;

public class ClassicQuestionWithCommentHolder extends RecyclerView.ViewHolder {

    private final RadioButton optionButton;
    private final TextView optionText;
    private final View button;
    private final EditText input;
    /**
     * Kept so the next bind can detach the watcher that belongs to the previously bound answer.
     */
    private TextWatcher textWatcher;

    public ClassicQuestionWithCommentHolder(View view, ClassicColorScheme colorScheme, boolean isMulti) {
        super(view);

        optionButton = view.findViewById(R.id.talsano_option_button);
        optionText = view.findViewById(R.id.talsano_option_text);
        button = view.findViewById(R.id.talsano_item_view);
        input = view.findViewById(R.id.talsano_comment_input);

        optionButton.setButtonDrawable(isMulti ? new TalsanoCheckboxMultiDrawable(view.getContext(), colorScheme) :
                new TalsanoCheckboxSingleDrawable(view.getContext(), colorScheme));
        optionText.setTextColor(new SelectableTextColorStates(colorScheme));
        input.setBackground(new TalsanoInputBackgroundDrawable(view.getContext(), colorScheme));
        input.setTextColor(colorScheme.getTextSecondary());
        ((CardView) view.findViewById(R.id.talsano_item_view)).setCardBackgroundColor(colorScheme.getBackgroundSecondary());
        ((CardView) view).setCardBackgroundColor(colorScheme.getBackgroundSecondary());
    }

    public void bind(QuestionPointAnswer pointAnswer, boolean selected, View.OnClickListener clickListener) {
        optionText.setText(pointAnswer.possibleAnswer);
        optionText.setSelected(selected);
        optionButton.setChecked(selected);
        // Clicks are taken from the inner talsano_item_view, not from itemView as in the plain
        // row.
        button.setOnClickListener(clickListener);
        // Detach the previous watcher so that setting the text doesn't overwrite another answer's comment
        input.removeTextChangedListener(textWatcher);
        // Restores the comment this answer already holds, so scrolling away and back keeps what
        // was typed.
        input.setText(pointAnswer.comment);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes on every edit, so the answer always holds the current text without a
                // separate save step.
                pointAnswer.comment = s.toString();
            }
        };
        input.addTextChangedListener(textWatcher);
        // Only the selected option shows its comment input; an unselected option keeps its stored
        // comment but hides the field.
        input.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
