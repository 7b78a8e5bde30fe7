/*
 * Shows single-choice answers in a RecyclerView, using one of two row layouts depending on whether
 * an answer accepts a comment. Each bound row gets a debounced click listener that starts a
 * delayed transition on the row's animation root and then calls onItemClicked. onItemClicked
 * updates selectedItem, redraws the old and new rows once a comment-accepting answer has been
 * picked, and reports that flag through onAnswerSelected. selectedItem is the shared state read
 * both by binding and by the owning fragment.
 */
package com.talsano.surveys.presentation.question.single.micro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.question.single.micro.vh.MicroQuestionCommentViewHolder
import com.talsano.surveys.presentation.question.single.micro.vh.MicroQuestionViewHolder
import com.talsano.surveys.presentation.question.single.micro.vh.MicroQuestionViewHolderCore
import com.talsano.surveys.utils.TalsanoViewUtils

internal class MicroQuestionSingleAdapter(
    private val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first click; rows compare against it with ==, so equal answer objects all
     * show as checked.
     */
    var selectedItem: QuestionPointAnswer? = null
        private set

    // Set once an answer that accepts a comment has been picked; from then on selection changes are redrawn
    private var wasAnswerWithCommentSelectedFirst = false
    /**
     * Receives wasAnswerWithCommentSelectedFirst after every selection; the owner sets and clears
     * it.
     */
    var onAnswerSelected: ((Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: MicroQuestionViewHolderCore
        if (viewType == WITHOUT_COMMENT_VIEW_TYPE) {
            val view = inflater.inflate(R.layout.item_micro_question, parent, false)
            viewHolder = MicroQuestionViewHolder(view, colorScheme, false)
        } else {
            val view = inflater.inflate(R.layout.item_micro_question_comment, parent, false)
            viewHolder = MicroQuestionCommentViewHolder(view, colorScheme, false)
        }
        return viewHolder
    }

    /**
     * The view type comes only from addingCommentAvailable, so onCreateViewHolder inflates the
     * comment layout for exactly those answers.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.get(position).addingCommentAvailable) {
            return WITH_COMMENT_VIEW_TYPE
        }
        return WITHOUT_COMMENT_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.get(position)

        // Built anew on each bind so it captures this holder and this item.
        val selectItemListener = object : DebouncingOnClickListener() {
            override fun doClick(view: View?) {
                // The transition is started before the selection changes, so the resulting layout
                // updates in this row are animated.
                TransitionManager.beginDelayedTransition(
                    TalsanoViewUtils.getHolderAnimationRoot(holder),
                    TalsanoViewUtils.DEFAULT_QUESTION_COMMENT_TRANSITION
                )
                onItemClicked(item)
            }
        }

        val isItemChecked = item == selectedItem

        if (holder is MicroQuestionViewHolder) {
            holder.bind(item, isItemChecked, selectItemListener)
        } else if (holder is MicroQuestionCommentViewHolder) {
            holder.bind(item, isItemChecked, selectItemListener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example with A without comment and B with comment: clicking A first selects A, redraws
     * nothing and reports false; clicking B then sets the flag, redraws B and A and reports true;
     * any later click also reports true.
     */
    internal fun onItemClicked(item: QuestionPointAnswer) {
        if (item.addingCommentAvailable) {
            wasAnswerWithCommentSelectedFirst = true
        }
        val lastSelected = selectedItem
        selectedItem = item
        if (wasAnswerWithCommentSelectedFirst) {
            // Both the new and the previous row are rebound so the checked state moves between
            // them.
            notifyItemChanged(items.indexOf(selectedItem))
            notifyItemChanged(items.indexOf(lastSelected))
        }

        onAnswerSelected?.invoke(wasAnswerWithCommentSelectedFirst)
    }

    companion object {
        private const val WITHOUT_COMMENT_VIEW_TYPE = 101
        private const val WITH_COMMENT_VIEW_TYPE = 102
    }
}
