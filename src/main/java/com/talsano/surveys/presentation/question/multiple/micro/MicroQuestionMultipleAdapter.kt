/*
 * Backs the multi-select list of answer options. Each row is bound as a plain or a comment-capable
 * view holder depending on whether its answer allows a comment. A click toggles that answer in
 * selectedItems and rebinds only the clicked row.
 */
package com.talsano.surveys.presentation.question.multiple.micro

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
import com.talsano.surveys.utils.TalsanoViewUtils

internal class MicroQuestionMultipleAdapter(
    private val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val WITHOUT_COMMENT_VIEW_TYPE = 101
        private const val WITH_COMMENT_VIEW_TYPE = 102
    }

    /**
     * Each toggle replaces the list with a new one instead of changing it in place, so a list read
     * earlier keeps its old contents. Order follows click order rather than display order:
     * clicking the third option and then the first gives [third, first].
     */
    var selectedItems : List<QuestionPointAnswer> = ArrayList()
        private set

    internal fun onItemClicked(item: QuestionPointAnswer) {
        // contains and minus compare by equals, and minus removes only the first matching element.
        selectedItems = if (selectedItems.contains(item)) {
            selectedItems - item
        } else {
            selectedItems + item
        }
        notifyItemChanged(items.indexOf(item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A new listener is made on every bind and captures this item and holder, so a click
        // always toggles the item the row currently shows.
        val listener = object : DebouncingOnClickListener() {

            override fun doClick(v: View?) {
                //TransitionManager.beginDelayedTransition needs to be run before change of the views is made and they need to be attached to the hierarchy
                TransitionManager.beginDelayedTransition(
                    TalsanoViewUtils.getHolderAnimationRoot(holder),
                    TalsanoViewUtils.DEFAULT_QUESTION_COMMENT_TRANSITION
                )

                onItemClicked(item)
            }
        }
        // Selection state is read again on each bind, which keeps recycled rows in step with
        // selectedItems.
        val isSelected = selectedItems.contains(item)
        when(holder) {
            is MicroQuestionViewHolder -> holder.bind(item, isSelected, listener)
            is MicroQuestionCommentViewHolder -> holder.bind(item, isSelected, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == WITHOUT_COMMENT_VIEW_TYPE) {
            val view = inflater.inflate(R.layout.item_micro_question, parent, false)
            MicroQuestionViewHolder(view, colorScheme, true)
        } else {
            val view = inflater.inflate(R.layout.item_micro_question_comment, parent, false)
            MicroQuestionCommentViewHolder(view, colorScheme, true)
        }
    }

    override fun getItemCount() = items.size

    /**
     * The view type is chosen per position from addingCommentAvailable. onCreateViewHolder treats
     * every type other than WITHOUT_COMMENT_VIEW_TYPE as the comment layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].addingCommentAvailable) WITH_COMMENT_VIEW_TYPE else WITHOUT_COMMENT_VIEW_TYPE
    }
}
