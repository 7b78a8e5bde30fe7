/*
 * Inflates a label above an EditText and offers setters for label, hint, input type and colours.
 * labelColor remembers the label's colour. setError switches the label to the error colour, and
 * clearError restores whichever colour was last applied.
 */
package com.talsano.surveys.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme
import com.talsano.surveys.presentation.theming.TalsanoInputBackgroundDrawable

/**
 * A labelled text field of the classic form; an error marks the label until it is cleared.
 */
class TalsanoInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val labelTextView: TextView
    private val editText: EditText
    private var labelColor: Int = 0

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_talsano_input, this)
        labelTextView = findViewById(R.id.view_talsano_input_label)
        editText = findViewById(R.id.view_talsano_input_edit)
        // Starts from the inflated label's colour, so clearError works before any colour scheme is
        // applied.
        labelColor = labelTextView.currentTextColor
    }

    fun setLabel(label: String?) {
        labelTextView.text = label
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun applyColorScheme(colorScheme: ClassicColorScheme) {
        labelColor = colorScheme.textPrimary
        labelTextView.setTextColor(labelColor)
        editText.setTextColor(colorScheme.textSecondary)
        // The mask keeps the RGB and ANDs the alpha with 0x80, so an opaque 0xFF333333 becomes
        // 0x80333333, about half opacity.
        editText.setHintTextColor(colorScheme.textSecondary and 0x80FFFFFF.toInt())
        editText.background = TalsanoInputBackgroundDrawable(context, colorScheme)
    }

    fun getText(): String = editText.text.toString()

    fun setError() {
        labelTextView.setTextColor(ContextCompat.getColor(context, R.color.talsano_error))
    }

    fun clearError() {
        labelTextView.setTextColor(labelColor)
    }
}
