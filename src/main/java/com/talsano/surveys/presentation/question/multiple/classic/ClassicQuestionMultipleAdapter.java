/*
 * Shows the options of a multiple-choice question in a RecyclerView and tracks which of them are
 * selected. Each bind attaches a new click listener that toggles the option in selectedItems and
 * rebinds only that row. Options that allow a comment use their own holder and layout, and their
 * change is animated. getSelectedItems gives the fragment the live selection from which it builds
 * the answers.
 */
package com.talsano.surveys.presentation.question.multiple.classic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.presentation.question.single.classic.ClassicQuestionViewHolder;
import com.talsano.surveys.presentation.question.single.classic.ClassicQuestionWithCommentHolder;
import com.talsano.surveys.utils.TalsanoViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassicQuestionMultipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two view types are chosen by addingCommentAvailable in getItemViewType, and
     * onCreateViewHolder uses them to pick the layout and holder class.
     */
    private static final int WITHOUT_COMMENT_VIEW_TYPE = 101;
    private static final int WITH_COMMENT_VIEW_TYPE = 102;
    private ClassicColorScheme colorScheme;
    private List<QuestionPointAnswer> items;

    /**
     * Kept in click order, and membership is decided by List.contains, meaning by the equals of
     * QuestionPointAnswer.
     */
    private List<QuestionPointAnswer> selectedItems;

    ClassicQuestionMultipleAdapter(List<QuestionPointAnswer> items, ClassicColorScheme colorScheme) {
        this.items = items;
        this.colorScheme = colorScheme;
        selectedItems = new ArrayList<>();
    }

    /**
     * Clicking a selected option removes it and clicking any other option adds it.
     * notifyItemChanged at the option's position in items rebinds just that row with its new
     * selected state.
     */
    private void onItemClicked(QuestionPointAnswer currentAnswer) {
        if (selectedItems.contains(currentAnswer)) {
            selectedItems.remove(currentAnswer);
        } else {
            selectedItems.add(currentAnswer);
        }
        notifyItemChanged(items.indexOf(currentAnswer));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionPointAnswer answer = items.get(position);

        DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (answer.addingCommentAvailable) {
                    // The delayed transition starts before the selection changes, so the layout
                    // change caused by the rebind is animated from the holder's animation root.
                    TransitionManager.beginDelayedTransition(
                            TalsanoViewUtils.getHolderAnimationRoot(holder),
                            TalsanoViewUtils.DEFAULT_QUESTION_COMMENT_TRANSITION);
                }
                onItemClicked(answer);
            }
        };

        // getItemViewType is the same test onCreateViewHolder used to pick the holder class, so
        // each cast matches the holder that was created.
        if (getItemViewType(position) == WITHOUT_COMMENT_VIEW_TYPE) {
            ((ClassicQuestionViewHolder) holder).bind(answer, selectedItems.contains(answer), clickListener);
        } else {
            ((ClassicQuestionWithCommentHolder) holder).bind(answer, selectedItems.contains(answer), clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == WITHOUT_COMMENT_VIEW_TYPE) {
            return new ClassicQuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false), colorScheme, true);
        } else {
            return new ClassicQuestionWithCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_comment, parent, false), colorScheme, true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).addingCommentAvailable) {
            return WITH_COMMENT_VIEW_TYPE;
        } else {
            return WITHOUT_COMMENT_VIEW_TYPE;
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so later clicks appear in it.
     */
    public List<QuestionPointAnswer> getSelectedItems() {
        return selectedItems;
    }
}
