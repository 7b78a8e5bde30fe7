/*
 * Extends the base Parcel layout with the link, written after the button text and read back in
 * that order.
 */
package com.talsano.surveys.entities.survey.questions.cta;

import android.os.Parcel;

/** The button opens a link, then goes on to the next point. */
public class ButtonLinkCtaSettings extends CtaSettings {
    public String link;

    public ButtonLinkCtaSettings() {
    }

    /**
     * super(in) must run first: it consumes the button text, so the next string read is the link.
     */
    protected ButtonLinkCtaSettings(Parcel in) {
        super(in);
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, which matches the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(link);
    }

    public static final Creator<ButtonLinkCtaSettings> CREATOR = new Creator<ButtonLinkCtaSettings>() {
        @Override
        public ButtonLinkCtaSettings createFromParcel(Parcel in) {
            return new ButtonLinkCtaSettings(in);
        }

        @Override
        public ButtonLinkCtaSettings[] newArray(int size) {
            return new ButtonLinkCtaSettings[size];
        }
    };
}
