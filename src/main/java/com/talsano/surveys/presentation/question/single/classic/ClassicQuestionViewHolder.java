/*
 * Plain option row: the constructor themes the radio button, the text and the card once from the
 * color scheme, and bind fills the row for whichever answer it currently shows.
 */
package com.talsano.surveys.presentation.question.single.classic;

import android.view.View;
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

public class ClassicQuestionViewHolder extends RecyclerView.ViewHolder {

    private RadioButton optionButton;
    private TextView optionText;

    public ClassicQuestionViewHolder(View view, ClassicColorScheme colorScheme, boolean isMulti) {
        super(view);

        optionButton = view.findViewById(R.id.talsano_option_button);
        // isMulti chooses between the multi and single drawables; this package's adapter passes
        // false.
        optionButton.setButtonDrawable(isMulti ? new TalsanoCheckboxMultiDrawable(view.getContext(), colorScheme) :
                new TalsanoCheckboxSingleDrawable(view.getContext(), colorScheme));
        optionText = view.findViewById(R.id.talsano_option_text);
        // The color state list switches on the selected state, which bind sets with setSelected.
        optionText.setTextColor(new SelectableTextColorStates(colorScheme));

        ((CardView) view).setCardBackgroundColor(colorScheme.getBackgroundSecondary());
    }

    public void bind(QuestionPointAnswer pointAnswer, boolean selected, View.OnClickListener clickListener) {
        optionText.setText(pointAnswer.possibleAnswer);
        optionText.setSelected(selected);
        optionButton.setChecked(selected);
        // The whole row is the click target; the listener is replaced on every bind so a recycled
        // row acts for its current answer.
        itemView.setOnClickListener(clickListener);
    }
}
