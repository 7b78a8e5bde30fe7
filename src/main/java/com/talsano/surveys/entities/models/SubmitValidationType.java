/*
 * A plain two-value choice with no data; callers switch on the constant.
 */
package com.talsano.surveys.entities.models;

/**
 * What the submit button does while the content is not valid: it hides, or it is disabled.
 */
public enum SubmitValidationType {
    HIDDEN,
    DISABLED
}
