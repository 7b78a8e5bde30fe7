/*
 * DisplayEngine reads these fields live from the current survey: type picks the fragment classes,
 * presentationStyle decides isSurveyFullScreen, and hideFooter feeds shouldHideFooter.
 */
package com.talsano.surveys.entities.survey.theme;

import com.talsano.surveys.surveys.PresentationStyle;
import com.talsano.surveys.surveys.ThemeType;

/**
 * How a survey looks: the theme (ThemeType) with its colours, a popup or full screen
 * (PresentationStyle), the logo in the header and whether the footer shows.
 */
public class ThemeSettings {
    @ThemeType
    public String type;
    @PresentationStyle
    public String presentationStyle;
    /**
     * When null, DisplayEngine supplies a default scheme that matches type.
     */
    public ColorScheme colorScheme;
    /**
     * Neither this nor hideFooter is set by the constructor, so they start as null and false.
     */
    public String logoUrl;
    public boolean hideFooter;

    public ThemeSettings(@ThemeType String type, @PresentationStyle String presentationStyle, ColorScheme colorScheme) {
        this.type = type;
        this.presentationStyle = presentationStyle;
        this.colorScheme = colorScheme;
    }
}
