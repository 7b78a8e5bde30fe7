/*
 * Gives each shape in a single row its horizontal offsets from precomputed metrics, with
 * sidePadding on the outer edges and itemSpacing shared between neighbours. itemCount must match
 * the adapter's count, or the last item's padding lands on the wrong position.
 */
package com.talsano.surveys.presentation.question.shape.micro.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.utils.RecyclerViewMetricsCalculator.LayoutMetricsResult

/**
 * Spacing between the shapes of a row, and the side padding that centres the row.
 */
class HorizontalRatingItemDecoration(
    private val itemCount: Int,
    private val metrics: LayoutMetricsResult,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no adapter position; they get no new offsets, and outRect is
        // left as RecyclerView passed it.
        if (position == RecyclerView.NO_POSITION) return
        // Inner gaps are split between neighbours: the left side takes the floor half and the
        // right side takes the remainder. An odd spacing such as 9 therefore gives 4 plus 5,
        // adding up exactly.
        outRect.left = if (position == 0) metrics.sidePadding else metrics.itemSpacing / 2
        // With one item, position 0 is both first and last, so it gets sidePadding on both sides.
        outRect.right = if (position == itemCount - 1) metrics.sidePadding else metrics.itemSpacing - metrics.itemSpacing / 2
    }
}
