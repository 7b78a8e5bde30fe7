/*
 * Adds one helper for form subclasses: the InputType flags that an edit field of a given form
 * field type gets.
 */
package com.talsano.surveys.presentation.form

import android.text.InputType
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment
import com.talsano.surveys.surveys.FormSurveyFieldType

/**
 * Base for form content fragments, typed by the colour scheme they apply.
 */
abstract class FormFragment<T : ColorScheme> : ContentFragment<T>() {

    /** The keyboard a field of this type gets. */
    protected fun getInputType(@FormSurveyFieldType fieldType: String?): Int = when (fieldType) {
        // Each result is a class OR-ed with a variation, e.g. TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_EMAIL_ADDRESS for email.
        FormSurveyFieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        FormSurveyFieldType.PHONE, FormSurveyFieldType.FAX -> InputType.TYPE_CLASS_PHONE
        FormSurveyFieldType.WEBSITE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        // TYPE_CLASS_NUMBER without the signed or decimal flags accepts plain non-negative
        // integers only.
        FormSurveyFieldType.EMPLOYEES, FormSurveyFieldType.ANNUAL_REVENUE -> InputType.TYPE_CLASS_NUMBER
        // Names additionally capitalise the first letter of each word.
        FormSurveyFieldType.FIRST_NAME, FormSurveyFieldType.LAST_NAME ->
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // ZIP stays a text class, so letters are allowed. A null or unknown type falls through to
        // text that capitalises sentences.
        FormSurveyFieldType.ZIP -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }
}
