/*
 * Base for the adapters of micro shape ratings. Subclasses inflate and lay out the items and call
 * bindShape for each; bindShape draws the shared shape in the answer colour and wires the tap to
 * the current listener.
 */
package com.talsano.surveys.presentation.question.shape.micro.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DebouncingOnClickListener

/**
 * Rows of shapes (hearts, stars, thumbs), one per answer; a tap reports its answer to the listener.
 */
abstract class MicroShapeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onShapeItemClick(answer: QuestionPointAnswer)
    }

    /**
     * With no listener set, taps are ignored.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    protected fun bindShape(
        imageView: ImageView,
        shape: Drawable?,
        colorScheme: MicroColorScheme,
        clickable: View,
        answer: QuestionPointAnswer,
    ) {
        // Each item gets its own mutated copy of the shape, so state changes on one do not show on
        // others sharing it. A null shape, or one with no constant state, clears the image.
        imageView.setImageDrawable(shape?.constantState?.newDrawable()?.mutate())
        // SRC_IN keeps the shape's alpha and replaces its colours with the scheme's answer colour.
        imageView.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorScheme.answer, BlendModeCompat.SRC_IN)
        // The option's text serves as the accessibility label.
        imageView.contentDescription = answer.possibleAnswer
        // The listener is read at tap time, so a listener set after binding still receives the
        // tap.
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                // The tapped item's own answer is reported, captured when the item was bound.
                listener?.onShapeItemClick(answer)
            }
        })
    }
}
