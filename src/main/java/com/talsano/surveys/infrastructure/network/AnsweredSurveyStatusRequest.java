package com.talsano.surveys.infrastructure.network;

import java.util.List;

/**
 * The answers given to one point of a survey.
 */
public class AnsweredSurveyStatusRequest {
    public String surveyId;
    public long surveyPointId;
    public List<SurveyAnswer> answers;
    public boolean finished;

    public AnsweredSurveyStatusRequest(String surveyId, long surveyPointId, List<SurveyAnswer> answers, boolean finished) {
        this.surveyId = surveyId;
        this.surveyPointId = surveyPointId;
        this.answers = answers;
        this.finished = finished;
    }
}
