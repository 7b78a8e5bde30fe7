/*
 * DisplayEngine reads these fields: it saves answers under surveyPointId and resolves the next
 * point from nextSurveyPointId.
 */
package com.talsano.surveys.presentation.base

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * The answers given to a point, and where the survey goes next: nextSurveyPointId null goes on
 * with the following point, an id not in the survey (such as SurveyCtaSurveyPoint.END_OF_SURVEY)
 * ends it.
 */
class SurveyAnswerAction(
    val answers: List<SurveyAnswer>,
    val nextSurveyPointId: Long?,
    val surveyPointId: Long,
) {
    /**
     * A null answer becomes an empty list and any other answer a list of one, so answers itself is
     * never null.
     */
    constructor(answer: SurveyAnswer?, nextSurveyPointId: Long?, surveyPointId: Long) :
        this(listOfNotNull(answer), nextSurveyPointId, surveyPointId)
}
