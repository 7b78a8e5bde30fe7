/*
 * A form field is a plain value written to a Parcel in a fixed order: id, type, label, then
 * required as one byte. The Parcel constructor reads the fields back in that same order, so the
 * two must change together.
 */
package com.talsano.surveys.entities.survey.questions.form;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One field of a form; its type is one of FormSurveyFieldType.
 */
public class SurveyFormField implements Parcelable {
    public long id;
    public String type;
    public String label;
    public boolean required;

    public SurveyFormField(long id, String type, String label, boolean required) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.required = required;
    }

    protected SurveyFormField(Parcel in) {
        id = in.readLong();
        type = in.readString();
        label = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        required = in.readByte() != 0;
    }

    /**
     * Returns the raw type string; nothing here checks it against the known field types.
     */
    public String getFieldType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeString(label);
        dest.writeByte((byte) (required ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList in SurveyFormSurveyPoint to rebuild the field list.
     */
    public static final Creator<SurveyFormField> CREATOR = new Creator<SurveyFormField>() {
        @Override
        public SurveyFormField createFromParcel(Parcel in) {
            return new SurveyFormField(in);
        }

        @Override
        public SurveyFormField[] newArray(int size) {
            return new SurveyFormField[size];
        }
    };
}
