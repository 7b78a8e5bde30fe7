/*
 * Immutable set of four packed ARGB colours for the micro theme, fixed at construction and read
 * through getters.
 */
package com.talsano.surveys.entities.survey.theme;

import androidx.annotation.ColorInt;

public class MicroColorScheme extends ColorScheme {
    @ColorInt
    private final int answer;
    @ColorInt
    private final int question;
    @ColorInt
    private final int background;
    @ColorInt
    private final int button;

    /**
     * Four ints of the same type: only the order answer, question, background, button tells them
     * apart, as in DisplayEngine's DEFAULT_MICRO.
     */
    public MicroColorScheme(@ColorInt int answer, @ColorInt int question, @ColorInt int background, @ColorInt int button) {
        this.answer = answer;
        this.question = question;
        this.background = background;
        this.button = button;
    }

    @ColorInt
    public int getAnswer() {
        return answer;
    }

    @ColorInt
    public int getQuestion() {
        return question;
    }

    @ColorInt
    public int getBackground() {
        return background;
    }

    @ColorInt
    public int getButton() {
        return button;
    }
}
