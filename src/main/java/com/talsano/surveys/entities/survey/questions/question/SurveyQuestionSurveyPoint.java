/*
 * A question point appends its type, its answer options and its settings after the base point
 * fields, and the constructor and writeToParcel keep that order. The settings are written with
 * their class name, so the concrete subclass comes back without help from the type string.
 */
package com.talsano.surveys.entities.survey.questions.question;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.SurveyPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A question point. The type (QuestionSurveyAnswerType) says which settings class it carries.
 */
public class SurveyQuestionSurveyPoint extends SurveyPoint {
    public String type;
    /**
     * Starts empty; the Parcel constructor replaces it with the list rebuilt through
     * QuestionPointAnswer.CREATOR.
     */
    public List<QuestionPointAnswer> answers = new ArrayList<>();
    public SurveyPointQuestionSettings settings;

    public SurveyQuestionSurveyPoint() {
    }

    protected SurveyQuestionSurveyPoint(Parcel in) {
        super(in);
        type = in.readString();
        answers = in.createTypedArrayList(QuestionPointAnswer.CREATOR);
        // Which subclass comes back depends only on the stored class name, not on type.
        settings = in.readParcelable(SurveyPointQuestionSettings.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeTypedList(answers);
        dest.writeParcelable(settings, flags);
    }

    public static final Creator<SurveyQuestionSurveyPoint> CREATOR = new Creator<SurveyQuestionSurveyPoint>() {
        @Override
        public SurveyQuestionSurveyPoint createFromParcel(Parcel in) {
            return new SurveyQuestionSurveyPoint(in);
        }

        @Override
        public SurveyQuestionSurveyPoint[] newArray(int size) {
            return new SurveyQuestionSurveyPoint[size];
        }
    };
}
