/*
 * DisplayEngine.onAnswerAction builds one from each SurveyAnswerAction and hands it to the answers
 * store; a skipped point gives an empty answers list.
 */
package com.talsano.surveys.infrastructure.network;

import java.util.List;

/**
 * The answers given to one point of a survey.
 */
public class AnsweredSurveyStatusRequest {
    public long surveyPointId;
    public List<SurveyAnswer> answers;

    public AnsweredSurveyStatusRequest(long surveyPointId, List<SurveyAnswer> answers) {
        this.surveyPointId = surveyPointId;
        this.answers = answers;
    }
}
