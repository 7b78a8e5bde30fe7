/*
 * Wraps an inflated EditText, tints it from the micro colour scheme and relays its text to a
 * caller-supplied callback. bindTextInput can be called again, for example when a recycled row is
 * bound, and keeps at most one watcher: the one from the latest call.
 */
package com.talsano.surveys.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

/**
 * Free-text field of the micro theme; every edit is reported to the callback of the last bind.
 */
class MicroTalsanoTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editText: EditText
    /**
     * Holds the watcher from the latest bind, kept so the next bind can detach it.
     */
    private var textWatcher: TextWatcher? = null

    init {
        inflate(context, R.layout.view_micro_talsano_text_input, this)
        editText = findViewById(R.id.view_micro_talsano_text_input_edit)
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        // SRC_IN recolours the background drawable's shape with the translucent answer colour
        // while keeping its alpha mask.
        editText.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue),
            BlendModeCompat.SRC_IN,
        )
        editText.setTextColor(colorScheme.answer)
        editText.setHintTextColor(ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.SurveyBackgroundDim.opacityValue))
    }

    /**
     * Shows the text, and reports each later edit to onTextChanged; requestFocus puts the cursor
     * in the field.
     */
    fun bindTextInput(text: String?, requestFocus: Boolean, onTextChanged: (String) -> Unit) {
        // The old watcher is removed before setText, and the new one is attached only afterwards.
        // Loading the text therefore reaches neither callback, and only edits made after the bind
        // are reported.
        textWatcher?.let { editText.removeTextChangedListener(it) }
        editText.setText(text)
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onTextChanged(s?.toString().orEmpty())
            }
        }.also { editText.addTextChangedListener(it) }
        if (requestFocus) editText.requestFocus()
    }
}
