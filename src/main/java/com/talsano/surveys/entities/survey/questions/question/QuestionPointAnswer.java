/*
 * An option holds an id, its text, the comment the user typed and whether comments are allowed.
 * equals and hashCode use only the id, the text and the comment flag, so two answers that differ
 * only in their comment count as the same option in sets and maps. All four fields go into the
 * Parcel, the comment included.
 */
package com.talsano.surveys.entities.survey.questions.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsano.surveys.ObjectsUtils;

/**
 * One option of a question. The comment is what the user types beside the option, when
 * addingCommentAvailable allows it; it is left out of equality, since it changes while typing.
 */
public class QuestionPointAnswer implements Parcelable {
    public long id;
    public String possibleAnswer;
    public String comment;
    public boolean addingCommentAvailable;

    /**
     * Leaves comment null and addingCommentAvailable false.
     */
    public QuestionPointAnswer(long id, String possibleAnswer) {
        this.id = id;
        this.possibleAnswer = possibleAnswer;
    }

    protected QuestionPointAnswer(Parcel in) {
        id = in.readLong();
        possibleAnswer = in.readString();
        comment = in.readString();
        addingCommentAvailable = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain
        // QuestionPointAnswer.
        if (o == null || getClass() != o.getClass()) return false;
        QuestionPointAnswer that = (QuestionPointAnswer) o;
        // Example: id 3, text Yes, comment Great against id 3, text Yes, comment null gives true.
        return id == that.id
                && addingCommentAvailable == that.addingCommentAvailable
                && ObjectsUtils.equals(possibleAnswer, that.possibleAnswer);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal answers hash alike; the long and the
        // boolean are boxed into the varargs array.
        return ObjectsUtils.hash(id, possibleAnswer, addingCommentAvailable);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(possibleAnswer);
        // The comment is written even though equality ignores it, so a typed comment survives the
        // Parcel.
        dest.writeString(comment);
        dest.writeByte((byte) (addingCommentAvailable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionPointAnswer> CREATOR = new Creator<QuestionPointAnswer>() {
        @Override
        public QuestionPointAnswer createFromParcel(Parcel in) {
            return new QuestionPointAnswer(in);
        }

        @Override
        public QuestionPointAnswer[] newArray(int size) {
            return new QuestionPointAnswer[size];
        }
    };
}
