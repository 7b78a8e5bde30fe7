/*
 * Immutable set of six packed ARGB colours for the classic theme, fixed in the constructor and
 * only read afterwards. ClassicSurveyPointFragment paints the point's background and texts from
 * backgroundPrimary, textPrimary and textSecondary, and ClassicDefaultSubmitFragment gives its
 * button textAccent and a drawable built from the whole scheme.
 */
package com.talsano.surveys.entities.survey.theme;

import androidx.annotation.ColorInt;

public class ClassicColorScheme extends ColorScheme {
    @ColorInt
    private final int accent;
    @ColorInt
    private final int textAccent;
    @ColorInt
    private final int textPrimary;
    @ColorInt
    private final int textSecondary;
    @ColorInt
    private final int backgroundPrimary;
    @ColorInt
    private final int backgroundSecondary;

    /**
     * All six parameters are plain ints, so swapped arguments compile and only show as wrong
     * colours; DisplayEngine's DEFAULT_CLASSIC passes them in this order, accent first.
     */
    public ClassicColorScheme(@ColorInt int accent, @ColorInt int textAccent, @ColorInt int textPrimary,
                              @ColorInt int textSecondary, @ColorInt int backgroundPrimary, @ColorInt int backgroundSecondary) {
        this.accent = accent;
        this.textAccent = textAccent;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.backgroundPrimary = backgroundPrimary;
        this.backgroundSecondary = backgroundSecondary;
    }

    @ColorInt
    public int getAccent() {
        return accent;
    }

    @ColorInt
    public int getTextAccent() {
        return textAccent;
    }

    @ColorInt
    public int getTextPrimary() {
        return textPrimary;
    }

    @ColorInt
    public int getTextSecondary() {
        return textSecondary;
    }

    @ColorInt
    public int getBackgroundPrimary() {
        return backgroundPrimary;
    }

    @ColorInt
    public int getBackgroundSecondary() {
        return backgroundSecondary;
    }
}
