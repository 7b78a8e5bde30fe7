/*
 * Builds the tinted drawables for micro-design selection controls. createDrawable loads the
 * drawable resource of the selection type and tints it with the scheme's answer color.
 * createRipple builds a touch ripple in the same answer color at the pressed opacity, with an oval
 * from createMaskDrawable as its mask. Every tint uses an SRC_ATOP color filter, which keeps the
 * shape's alpha and replaces its color.
 */
package com.talsano.surveys.presentation.theming.radio

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

object MicroSelectionDrawableFactory {
    /**
     * Oval drawable that createRipple hands to the RippleDrawable as its mask layer.
     */
    private fun createMaskDrawable(maskColor: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                maskColor,
                BlendModeCompat.SRC_ATOP
            )
        )
        return drawable
    }

    fun createDrawable(
        context: Context,
        colorScheme: MicroColorScheme,
        selectionType: MicroTalsanoSelectionType
    ): Drawable? {
        // getDrawable is nullable; in that case the safe call skips tinting and null is returned.
        val drawable = ContextCompat.getDrawable(
            context,
            selectionType.drawableRes
        )
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colorScheme.answer,
            BlendModeCompat.SRC_ATOP
        )
        return drawable
    }

    fun createRipple(colorScheme: MicroColorScheme): RippleDrawable {
        // The answer color with its alpha replaced by the pressed opacity, through
        // ColorHelper.getArgbValue.
        val rippleColor = ColorHelper.getArgbValue(
            colorScheme.answer,
            MicroColorControlOpacity.Pressed.opacityValue
        )

        // With no content layer, the ripple draws only during touch feedback, bounded by the mask.
        return RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            null,
            createMaskDrawable(rippleColor)
        )
    }
}
