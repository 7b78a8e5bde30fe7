/*
 * Supplies one shared 200 ms AutoTransition and picks the view group to run it on for a list row.
 */
package com.talsano.surveys.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition

/**
 * Roots and transition for animating an answer row's comment field in and out.
 */
object TalsanoViewUtils {

    @JvmField
    val DEFAULT_QUESTION_COMMENT_TRANSITION: Transition = AutoTransition().apply { duration = 200L }

    /** The list the row sits in, so the rows below move along; the row itself when detached. */
    @JvmStatic
    fun getHolderAnimationRoot(holder: RecyclerView.ViewHolder): ViewGroup =
        holder.itemView.parent as? ViewGroup ?: holder.itemView as ViewGroup
}
