/*
 * Horizontal shape adapter that forces each item to a fixed width. It binds every position through
 * the base's bindShape, using the whole item view as the tap target.
 */
package com.talsano.surveys.presentation.question.shape.micro.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/** One row of shapes, each itemWidth wide. */
class MicroShapeHorizontalAdapter(
    private val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme,
    private val shape: Drawable?,
    private val itemWidth: Int,
) : MicroShapeAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_shape_horizontal, parent, false)
        // Inflating with the parent but without attaching gives the view the parent's layout
        // params, so they exist here and only the width is replaced.
        view.layoutParams.width = itemWidth
        // The holder keeps no view references, so the image is looked up again on each bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image: ImageView = holder.itemView.findViewById(R.id.item_micro_shape_horizontal_image)
        // The whole item view, not just the image, receives the tap.
        bindShape(image, shape, colorScheme, holder.itemView, items[position])
    }

    override fun getItemCount(): Int = items.size
}
