/*
 * Shows a scrollable wheel of strings on a RecyclerView with a LinearSnapHelper, and reports the
 * string that comes to rest in the snap position through onValueChanged. setupView must run first
 * because it creates the adapter. Until then, setWheelData and setNewValue do nothing. The scroll
 * listener and setNewValue share currentSnapPosition, so after a programmatic scroll to a value,
 * settling on that same position does not fire the callback again.
 */
package com.talsano.surveys.presentation.question.date.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal class MicroWheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : FrameLayout(context, attrs, defAttrs) {

    private val wheelRecyclerView: RecyclerView =
        View.inflate(context, R.layout.view_micro_wheel_picker, this)
            .findViewById(R.id.view_micro_wheel_picker_recycler)
    /**
     * The cast requires the inflated layout to give the RecyclerView a LinearLayoutManager; any
     * other manager throws ClassCastException while the view is being constructed.
     */
    private val wheelLayoutManager = wheelRecyclerView.layoutManager as LinearLayoutManager
    private val wheelSnapHelper = LinearSnapHelper()
    private var wheelAdapter: MicroWheelPickerAdapter? = null

    /**
     * Index of the item last reported or set. It starts at 0, so coming to rest on the first item
     * without an earlier move fires nothing.
     */
    private var currentSnapPosition = 0

    init {
        wheelSnapHelper.attachToRecyclerView(wheelRecyclerView)

        wheelRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The listener reacts only to the idle state, so a fling reports one value after
                // snapping finishes rather than one for each item it passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapPos = getSnapPosition(wheelSnapHelper, recyclerView)
                    if (currentSnapPosition != snapPos) {
                        wheelAdapter?.data?.let { items ->
                            val newItem = items.getOrNull(snapPos) ?: return
                            onValueChanged?.invoke(newItem)
                            currentSnapPosition = snapPos
                        }
                    }
                }
            }
        })
    }

    var onValueChanged: ((String) -> Unit)? = null

    /**
     * Returns the adapter position of the child the snap helper would align, or NO_POSITION when
     * there is no layout manager or no child to snap to.
     */
    private fun getSnapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    fun setNewValue(newValue: String) {
        wheelAdapter?.data?.let { items ->
            val newInd = items.indexOf(newValue)
            currentSnapPosition = newInd
            wheelLayoutManager.scrollToPosition(newInd)
        }
    }

    fun setWheelData(data: List<String>) {
        wheelAdapter?.data = data
    }

    fun setupView(colorScheme: MicroColorScheme) {
        wheelAdapter = MicroWheelPickerAdapter(colorScheme).also { wheelRecyclerView.adapter = it }
    }
}
