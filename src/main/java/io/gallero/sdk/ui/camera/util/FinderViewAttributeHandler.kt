/*
 * Lets a camera view know the id of its finder view, read once from the inflation attributes.
 */
package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A camera view that knows the id of the finder view laid over it. */
interface FinderViewAttributeHandler {
    fun getFinderViewId(): Int
}

/** Reads the finder view id from the layout attribute `finder_view_id` (none: [View.NO_ID]). */
class FinderViewAttributeHandlerImpl(context: Context, attrs: AttributeSet?) {
    /**
     * Looked up with a null namespace; when attrs itself is null, the elvis also yields
     * View.NO_ID.
     */
    val finderViewId: Int = attrs?.getAttributeResourceValue(null, "finder_view_id", View.NO_ID) ?: View.NO_ID
}
