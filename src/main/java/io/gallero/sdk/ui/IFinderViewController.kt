/*
 * Shapes a camera screen's finder: it switches the finder on or off, limits it to a list of aspect
 * ratios, and bounds it by insets and by views kept above and below it.
 */
package io.gallero.sdk.ui

import android.view.View
import io.gallero.sdk.AspectRatio

/** Controls the finder (the framed area the user aims at) of a camera screen. */
interface IFinderViewController {
    fun setFinderEnabled(enabled: Boolean)

    fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>)

    /** Insets (px) of the finder from the free area; a null side keeps its inset. */
    fun setFinderInset(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null)

    /** The finder keeps below [view] (e.g. the top bar). */
    fun setTopSafeAreaView(view: View)

    /** The finder keeps above [view]. */
    fun setBottomSafeAreaView(view: View)

    /** The finder keeps above [view] (a placeholder laid out below it). */
    fun addBottomPlaceholder(view: View)
}
