/*
 * Holds the styling steps that the micro answer row holders share. Subclasses call
 * applyOutlineClip, applyAnswerBackground, createRippleBackground and createSelectionDrawable once
 * while they are being built. They call tintBackground and applyTextStyle on every bind, so the
 * row's look follows the selection. All colours come from the colour scheme that is passed in, and
 * drawables come from MicroSelectionDrawableFactory.
 */
package com.talsano.surveys.presentation.question.single.micro.vh

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.radio.MicroSelectionDrawableFactory

open class MicroQuestionViewHolderCore(view: View) : RecyclerView.ViewHolder(view) {

    protected fun applyOutlineClip(view: View) {
        with(view) {
            // Clipping to the background's outline makes children follow the background's shape,
            // such as rounded corners, instead of the view's plain rectangle.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
    }

    protected fun tintBackground(view: View, isSelected: Boolean, colorScheme: MicroColorScheme) {
        val backgroundTintColor = if (isSelected) {
            colorScheme.answer
        } else {
            Color.TRANSPARENT
        }

        // SRC_IN keeps the background's alpha shape but replaces its colour. A selected row is
        // therefore painted in the answer colour, and an unselected one becomes fully transparent.
        val tintedBackgroundFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            backgroundTintColor,
            BlendModeCompat.SRC_IN
        )

        // view.background must be non-null here, or this line throws.
        view.background.colorFilter = tintedBackgroundFilter
    }

    protected fun createSelectionDrawable(
        colorScheme: MicroColorScheme,
        isMultiQuestion: Boolean
    ): Drawable? {
        val drawableType = if (isMultiQuestion) {
            MicroTalsanoSelectionType.Checkbox
        } else {
            MicroTalsanoSelectionType.Radio
        }

        // The result is nullable; setButtonDrawable accepts null and then draws no button artwork.
        return MicroSelectionDrawableFactory.createDrawable(itemView.context, colorScheme, drawableType)
    }

    protected fun createRippleBackground(colorScheme: MicroColorScheme): RippleDrawable {
        return MicroSelectionDrawableFactory.createRipple(colorScheme)
    }

    protected fun applyAnswerBackground(view: View, colorScheme: MicroColorScheme) {
        // The answer colour is combined with the AnswerBackground opacity into a single ARGB
        // value, so this area shows the answer colour at that opacity.
        view.setBackgroundColor(
            ColorHelper.getArgbValue(
                colorScheme.answer,
                MicroColorControlOpacity.AnswerBackground.opacityValue
            )
        )
    }

    protected fun applyTextStyle(textView: TextView, isSelected: Boolean, colorScheme: MicroColorScheme) {
        val textAppearanceId = if (isSelected) {
            R.style.Widget_Talsano_QuestionOption_Text_Micro_Selected
        } else {
            R.style.Widget_Talsano_QuestionOption_Text_Micro
        }

        TextViewCompat.setTextAppearance(textView, textAppearanceId)
        // The colour is set after the appearance because setTextAppearance would otherwise
        // override it with the style's own text colour, if the style defines one.
        textView.setTextColor(colorScheme.answer)
    }

}
