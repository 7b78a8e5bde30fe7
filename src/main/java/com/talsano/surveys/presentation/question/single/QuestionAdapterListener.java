/*
 * Declares one no-argument callback, so a listener learns that a choice happened but not which
 * one.
 */
package com.talsano.surveys.presentation.question.single;

/**
 * Told when the user picks an answer in a single-choice list.
 */
public interface QuestionAdapterListener {
    void onAnswerSelected();
}
