/*
 * Settings of an NPS point, written to a Parcel as the left text, the right text and then the
 * logic list. The Parcel constructor reads them back in that order, and the getters return the
 * stored values unchanged.
 */
package com.talsano.surveys.entities.survey.questions.nps;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsano.surveys.entities.survey.questions.question.Logic;

import java.util.List;

/**
 * The texts at both ends of the 0-10 scale, and the branching rules on the score.
 */
public class SurveyNpsPointSettings implements Parcelable {
    public String textOnTheLeft;
    public String textOnTheRight;
    /**
     * Null unless it is set; after a Parcel round trip it holds Logic objects rebuilt through
     * Logic.CREATOR.
     */
    public List<Logic> logic;

    public SurveyNpsPointSettings() {
    }

    protected SurveyNpsPointSettings(Parcel in) {
        textOnTheLeft = in.readString();
        textOnTheRight = in.readString();
        // Must stay third, after both texts, because writeToParcel writes it last.
        logic = in.createTypedArrayList(Logic.CREATOR);
    }

    public String getTextOnTheLeft() {
        return textOnTheLeft;
    }

    public String getTextOnTheRight() {
        return textOnTheRight;
    }

    public List<Logic> getLogic() {
        return logic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(textOnTheLeft);
        dest.writeString(textOnTheRight);
        dest.writeTypedList(logic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets SurveyNpsSurveyPoint rebuild its settings with readParcelable.
     */
    public static final Creator<SurveyNpsPointSettings> CREATOR = new Creator<SurveyNpsPointSettings>() {
        @Override
        public SurveyNpsPointSettings createFromParcel(Parcel in) {
            return new SurveyNpsPointSettings(in);
        }

        @Override
        public SurveyNpsPointSettings[] newArray(int size) {
            return new SurveyNpsPointSettings[size];
        }
    };
}
