/*
 * Sizes a horizontal row of items to fit the screen width minus page padding on both sides, with
 * fixed spacing between items. Each item is capped at itemMaxWidth, and any width left over
 * becomes equal side padding that centers the row.
 */
package com.talsano.surveys.utils

object RecyclerViewMetricsCalculator {

    data class LayoutMetricsResult(val itemWidth: Int, val itemSpacing: Int, val sidePadding: Int)

    fun computeLayoutMetrics(
        screenWidth: Int,
        pagePadding: Int,
        itemSpacing: Int,
        itemMaxWidth: Int,
        itemCount: Int,
    ): LayoutMetricsResult {
        val minSpacingTotal = itemSpacing * (itemCount - 1)
        val screenWidthAvailableAfterPadding = screenWidth - pagePadding * 2
        /**
         * Example: screen 1000, pagePadding 20, spacing 10, max 200, count 3 gives available 960,
         * spacing total 20, min(940, 600) = 600, itemWidth 200.
         */
        val minimalItemsTotalWidth = Math.min(
            (screenWidthAvailableAfterPadding - minSpacingTotal).toDouble(),
            (itemCount * itemMaxWidth).toDouble(),
        )

        val itemWidth = (minimalItemsTotalWidth / itemCount).toInt()

        // Take equal space left and right of the RV in order to center items
        val availableHorizontalSpaceAroundContent = screenWidthAvailableAfterPadding - minimalItemsTotalWidth - minSpacingTotal
        /**
         * Continuing the example, 960 - 600 - 20 = 340 leftover, so sidePadding is 170.
         */
        val sidePadding = (availableHorizontalSpaceAroundContent / 2).toInt()

        return LayoutMetricsResult(itemWidth, itemSpacing, sidePadding)
    }
}
