/*
 * Every field is a reference or boxed type, so a field a point does not fill stays null; there is
 * no constructor, and callers set the fields one by one.
 */
package com.talsano.surveys.infrastructure.network;

/**
 * One answer of a point: the text of the option or value (answer), typed text or comment
 * (content), the form field type (answerType), the form field or point id (answerId), the chosen
 * option id (questionAnswerId), and whether a call to action was followed (ctaSuccess).
 */
public class SurveyAnswer {
    public String answer;
    public String content;
    public String answerType;
    public Long answerId;
    public Long questionAnswerId;
    public Boolean ctaSuccess;
}
