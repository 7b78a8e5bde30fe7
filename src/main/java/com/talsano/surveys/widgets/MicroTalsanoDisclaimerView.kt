/*
 * Disclaimer view that inflates its layout into itself and keeps references to the container, icon
 * and label, all looked up once in init. Callers then tint those views from a MicroColorScheme
 * through applyColorScheme and set the text through setDisclaimerLabel. All three views take the
 * scheme's answer color, with the container background drawn at the answer-background opacity so
 * it appears as a lighter backdrop behind the icon and label.
 */
package com.talsano.surveys.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

class MicroTalsanoDisclaimerView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrsSet, defStyleAttrs) {

    private val disclaimerContainer: View
    private val disclaimerImage: ImageView
    private val disclaimerLabel: TextView

    init {
        // Inflating with this as root attaches the layout, so the following lookups search the
        // inflated children.
        val view = inflate(context, R.layout.view_micro_talsano_disclaimer, this)

        disclaimerContainer = view.findViewById(R.id.view_micro_talsano_disclaimer_container)
        disclaimerImage = view.findViewById(R.id.view_micro_talsano_disclaimer_icon)
        disclaimerLabel = view.findViewById(R.id.view_micro_talsano_disclaimer_label)
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        // SRC_IN keeps the background drawable's shape and alpha but replaces its color with the
        // answer color at reduced opacity.
        disclaimerContainer.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue),
            BlendModeCompat.SRC_IN
        )
        // The icon gets the answer color at full opacity, matching the label text.
        disclaimerImage.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colorScheme.answer,
            BlendModeCompat.SRC_IN
        )
        disclaimerLabel.setTextColor(colorScheme.answer)
    }

    fun setDisclaimerLabel(label: String?) {
        // A null label clears any text shown before.
        disclaimerLabel.text = label ?: ""
    }
}
