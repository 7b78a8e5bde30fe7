/*
 * Shows the answer options of a single-choice question as a RecyclerView list and tracks which one
 * is selected. Each answer picks one of two row types by its addingCommentAvailable flag.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder casts to the matching
 * holder, so both must stay keyed on getItemViewType. A tap runs a debounced listener that
 * notifies the optional QuestionAdapterListener, then moves the selection and rebinds the old and
 * new rows, which redraws their checked state.
 */
package com.talsano.surveys.presentation.question.single.classic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.presentation.question.single.QuestionAdapterListener;
import com.talsano.surveys.utils.TalsanoViewUtils;

import java.util.List;

public class ClassicQuestionSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row-type ids used only inside this adapter; they need only differ from each other.
     */
    private static final int WITHOUT_COMMENT_VIEW_TYPE = 101;
    private static final int WITH_COMMENT_VIEW_TYPE = 102;

    private List<QuestionPointAnswer> items;
    /**
     * Null until the first tap. It is compared with equals in onBindViewHolder, so two equal
     * answers would both show as selected.
     */
    private QuestionPointAnswer selectedItem;
    private ClassicColorScheme colorScheme;
    @Nullable private QuestionAdapterListener adapterListener = null;

    ClassicQuestionSingleAdapter(List<QuestionPointAnswer> answers, ClassicColorScheme colorScheme) {
        this.items = answers;
        this.colorScheme = colorScheme;
    }

    /**
     * Only the rows of the old and new selection are rebound, found by indexOf, so the rest of the
     * list keeps its views.
     */
    private void onItemClicked(QuestionPointAnswer newSelected) {
        QuestionPointAnswer oldSelected = selectedItem;
        selectedItem = newSelected;
        notifyItemChanged(items.indexOf(newSelected));
        notifyItemChanged(items.indexOf(oldSelected));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final QuestionPointAnswer answer = items.get(position);

        DebouncingOnClickListener buttonClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onAnswerSelected();
                }
                // Animates the comment field appearing or hiding, which happens when the rebind
                // below changes its visibility; the transition must begin before the notify calls
                // so it captures that layout change.
                if (answer.addingCommentAvailable) {
                    TransitionManager.beginDelayedTransition(TalsanoViewUtils.getHolderAnimationRoot(holder), TalsanoViewUtils.DEFAULT_QUESTION_COMMENT_TRANSITION);
                }
                onItemClicked(answer);
            }
        };

        if (getItemViewType(position) == WITHOUT_COMMENT_VIEW_TYPE) {
            ((ClassicQuestionViewHolder) holder).bind(answer, answer.equals(selectedItem), buttonClickListener);
        } else {
            ((ClassicQuestionWithCommentHolder) holder).bind(answer, answer.equals(selectedItem), buttonClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == WITHOUT_COMMENT_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);

            // false selects the single-choice drawable in the holder.
            return new ClassicQuestionViewHolder(view, colorScheme, false);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_comment, parent, false);

            return new ClassicQuestionWithCommentHolder(view, colorScheme, false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).addingCommentAvailable ? WITH_COMMENT_VIEW_TYPE : WITHOUT_COMMENT_VIEW_TYPE;
    }

    public QuestionPointAnswer getSelectedItem() {
        return selectedItem;
    }

    public void setQuestionAdapterListener(@Nullable QuestionAdapterListener listener) {
        adapterListener = listener;
    }
}
