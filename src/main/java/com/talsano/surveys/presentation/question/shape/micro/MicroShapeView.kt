/*
 * Custom view that lays out a shape rating as a list of shape items with optional end labels.
 * bindData picks a vertical list for many answers in portrait and a horizontal row otherwise. It
 * builds the matching adapter with the shape drawable, and for the row it sizes items from screen
 * metrics. applyColorScheme has to run before bindData because both adapters receive the scheme.
 * Click listeners reach the adapter only after bindData has created it.
 */
package com.talsano.surveys.presentation.question.shape.micro

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.question.shape.micro.adapters.HorizontalRatingItemDecoration
import com.talsano.surveys.presentation.question.shape.micro.adapters.MicroShapeAdapter
import com.talsano.surveys.presentation.question.shape.micro.adapters.MicroShapeHorizontalAdapter
import com.talsano.surveys.presentation.question.shape.micro.adapters.MicroShapeVerticalAdapter
import com.talsano.surveys.surveys.QuestionRatingShapeType
import com.talsano.surveys.utils.RecyclerViewMetricsCalculator
import kotlin.collections.emptyList
import kotlin.jvm.JvmOverloads

// Threshold above which the shape view uses a vertical layout (landscape is always horizontal)
private const val HORIZONTAL_ITEM_COUNT_THRESHOLD = 5

class MicroShapeView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrsSet, defStyleAttrs) {

    private val recyclerView: RecyclerView
    private val leftDescriptionTextView: TextView
    private val rightDescriptionTextView: TextView
    /**
     * Stays null until bindData runs, so setting a click listener before that has no effect.
     */
    private var adapter: MicroShapeAdapter? = null
    /**
     * This is lateinit, so bindData throws UninitializedPropertyAccessException if
     * applyColorScheme has not run first.
     */
    private lateinit var colorScheme: MicroColorScheme

    init {
        val root = View.inflate(context, R.layout.view_micro_shape, this)
        recyclerView = root.findViewById(R.id.view_micro_shape_recycler)
        leftDescriptionTextView = root.findViewById(R.id.view_micro_shape_label_left)
        rightDescriptionTextView = root.findViewById(R.id.view_micro_shape_label_right)
    }

    /**
     * Any shape other than the three known types, including null, gives no drawable, and that null
     * is passed on to the adapter.
     */
    private fun createShapeDrawable(context: Context, shape: String?): Drawable? = when (shape) {
        QuestionRatingShapeType.HEARTS -> ContextCompat.getDrawable(context, R.drawable.ic_micro_heart)
        QuestionRatingShapeType.THUMBS -> ContextCompat.getDrawable(context, R.drawable.ic_micro_thumb)
        QuestionRatingShapeType.STARS -> ContextCompat.getDrawable(context, R.drawable.ic_micro_star)
        else -> null
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
        leftDescriptionTextView.setTextColor(colorScheme.answer)
        rightDescriptionTextView.setTextColor(colorScheme.answer)
    }

    fun bindData(
        isLandscape: Boolean,
        surveyPoint: SurveyQuestionSurveyPoint?,
        screenWidth: Int,
        pagePadding: Int,
    ) {
        val answerCount = surveyPoint?.answers?.size ?: 0
        // With the threshold of 5, 7 answers in portrait go vertical, 5 answers stay horizontal,
        // and 7 answers in landscape also stay horizontal.
        val isVertical = answerCount > HORIZONTAL_ITEM_COUNT_THRESHOLD && !isLandscape

        // reverseLayout is true only in vertical mode, so that list lays out its first item at the
        // bottom.
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            if (isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            isVertical,
        )

        // The safe cast means other settings types give null settings, no drawable and empty
        // labels rather than an exception.
        val shapeSettings = surveyPoint?.settings as? SurveyPointShapeSettings
        val shapeDrawable = createShapeDrawable(context, shapeSettings?.shape)
        val answers = surveyPoint?.answers ?: emptyList()

        if (isVertical) {
            adapter = MicroShapeVerticalAdapter(answers, colorScheme, shapeDrawable, shapeSettings)
            recyclerView.adapter = adapter
        } else {
            val itemSpacingPx = context.resources.getDimension(R.dimen.talsano_micro_question_shape_horizontal_item_spacing).toInt()
            val imageSizePx = context.resources.getDimension(R.dimen.talsano_micro_question_shape_horizontal_image_size).toInt()
            // Item width and spacing are derived from screen width, page padding, item spacing,
            // image size and answer count. The adapter receives only the item width, while the
            // decoration gets the whole metrics object.
            val metrics = RecyclerViewMetricsCalculator.computeLayoutMetrics(
                screenWidth,
                pagePadding,
                itemSpacingPx,
                imageSizePx,
                answerCount,
            )
            adapter = MicroShapeHorizontalAdapter(answers, colorScheme, shapeDrawable, metrics.itemWidth)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(HorizontalRatingItemDecoration(answerCount, metrics))
        }

        // The end labels show only in horizontal mode and fall back to empty text when the
        // settings or their texts are missing.
        leftDescriptionTextView.isVisible = !isVertical
        leftDescriptionTextView.text = shapeSettings?.leftText ?: ""
        rightDescriptionTextView.isVisible = !isVertical
        rightDescriptionTextView.text = shapeSettings?.rightText ?: ""
    }

    /**
     * If bindData has not yet created an adapter, the safe call makes this a no-op and the
     * listener is not kept.
     */
    fun setOnShapeItemClickListener(listener: MicroShapeAdapter.Listener?) {
        adapter?.setListener(listener)
    }
}
