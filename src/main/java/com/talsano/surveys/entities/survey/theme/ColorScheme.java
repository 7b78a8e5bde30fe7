package com.talsano.surveys.entities.survey.theme;

import java.io.Serializable;

/**
 * The colours of one theme; the subclass belongs to the theme type.
 */
public abstract class ColorScheme implements Serializable {
}
