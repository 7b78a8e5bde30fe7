/*
 * Base screen of a survey point for one scheme type T. It turns the platform's onViewCreated into
 * a themed call carrying the engine, the displayer's configuration and the scheme cast to T. Both
 * lateinit properties must be set before the view is created, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.talsano.surveys.presentation.base

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * The screen of one survey point in a theme. The engine sets displayEngine and displayer before
 * adding it; the screen then lays itself out and lets the displayer add the point's content and
 * submit fragments.
 */
abstract class SurveyPointFragment<T : ColorScheme> : Fragment() {

    lateinit var displayEngine: DisplayEngine
    lateinit var displayer: SurveyPointDisplayer<*>

    abstract fun onViewCreated(
        view: View,
        displayEngine: DisplayEngine,
        displayConfiguration: DisplayConfiguration,
        colorScheme: T,
    )

    abstract fun applyColorScheme(colorScheme: T)

    /** The displayer of the point shown. */
    fun pointDisplayer(): SurveyPointDisplayer<*> = displayer

    /** Colours what lies behind the screen: the container the screen is shown in. */
    fun setContainerBackgroundColor(@ColorInt color: Int) {
        (view?.parent as? View)?.setBackgroundColor(color)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val colorScheme = displayer.getColorScheme(context) as T
        // The configuration comes from the displayer's getDisplayConfiguration, which in the shown
        // displayers builds a new object on each call.
        onViewCreated(view, displayEngine, displayer.displayConfiguration, colorScheme)
    }
}
