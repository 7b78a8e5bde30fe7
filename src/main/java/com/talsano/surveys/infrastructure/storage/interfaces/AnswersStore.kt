/*
 * Stores answer requests and finds one by a Long key, returning null when none is stored.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest

internal interface AnswersStore {

    fun saveAnswer(answer: AnsweredSurveyStatusRequest)

    fun findAnswer(answerId: Long): AnsweredSurveyStatusRequest?
}
