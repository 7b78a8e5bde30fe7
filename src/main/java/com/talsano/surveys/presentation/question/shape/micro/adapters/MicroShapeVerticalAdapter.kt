/*
 * Binds a list of point answers to vertical rows, each holding an image of the configured shape
 * and a text label. The binding builds the label from the answer text. It appends the settings'
 * left text to the first row and the right text to the last row. It then hands the image, colour
 * scheme and answer to the parent adapter's bindShape.
 */
package com.talsano.surveys.presentation.question.shape.micro.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/**
 * One shape per line with its answer text; the first answer carries the left text and the last
 * the right text, since the labels beside the row are hidden in this layout.
 */
class MicroShapeVerticalAdapter(
    private val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme,
    private val shape: Drawable?,
    private val settings: SurveyPointShapeSettings?,
) : MicroShapeAdapter() {

    /**
     * Holders are anonymous and keep no view references, so each bind looks up the image and label
     * views again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_micro_shape_vertical, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val answer = items[position]
        val image: ImageView = holder.itemView.findViewById(R.id.item_micro_shape_vertical_image)
        val label: TextView = holder.itemView.findViewById(R.id.item_micro_shape_vertical_label)
        // Position 0 is tested first, so with a single item only the left text shows; with three
        // items, row 0 gets the left text, row 2 the right text, and row 1 neither.
        val edgeText = when (position) {
            0 -> settings?.leftText
            items.lastIndex -> settings?.rightText
            else -> null
        }
        label.text = if (edgeText.isNullOrBlank()) answer.possibleAnswer else "${answer.possibleAnswer} - $edgeText"
        label.setTextColor(colorScheme.answer)
        bindShape(image, shape, colorScheme, holder.itemView, answer)
    }

    override fun getItemCount(): Int = items.size
}
