/*
 * ClassicDefaultSubmitFragment calls onSubmit with null from its debounced button.
 */
package com.talsano.surveys.presentation.base

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * Receives the submit of a point: the answer of the part that submits, null when the answer is in
 * the content.
 */
interface SubmitListener {
    fun onSubmit(answer: SurveyAnswer?)
}
