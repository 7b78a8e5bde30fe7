/*
 * Lists the twenty string keys a form survey field type may take. The @StringDef has SOURCE
 * retention, so lint flags other literals at compile time while the values stay plain Strings at
 * runtime.
 */
package com.talsano.surveys.surveys;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({FormSurveyFieldType.FIRST_NAME, FormSurveyFieldType.LAST_NAME,
        FormSurveyFieldType.JOB_TITLE, FormSurveyFieldType.ORGANIZATION,
        FormSurveyFieldType.ADDRESS_ONE, FormSurveyFieldType.ADDRESS_TWO,
        FormSurveyFieldType.CITY, FormSurveyFieldType.STATE,
        FormSurveyFieldType.ZIP, FormSurveyFieldType.COUNTRY, FormSurveyFieldType.PHONE,
        FormSurveyFieldType.EMAIL, FormSurveyFieldType.EMPLOYEES,
        FormSurveyFieldType.DEPARTMENT, FormSurveyFieldType.WEBSITE,
        FormSurveyFieldType.ANNUAL_REVENUE, FormSurveyFieldType.FAX,
        FormSurveyFieldType.INDUSTRY, FormSurveyFieldType.SECURITY_INFO,
        FormSurveyFieldType.CONFIRMATION})
public @interface FormSurveyFieldType {
    // Each value is the lowercase snake_case form of its constant name. A new constant must also
    // be added to the @StringDef list above, or lint will treat it as an invalid value.
    String FIRST_NAME = "first_name";
    String LAST_NAME = "last_name";
    String JOB_TITLE = "job_title";
    String ORGANIZATION = "organization";
    String ADDRESS_ONE = "address_one";
    String ADDRESS_TWO = "address_two";
    String CITY = "city";
    String STATE = "state";
    String ZIP = "zip";
    String COUNTRY = "country";
    String PHONE = "phone";
    String EMAIL = "email";
    String EMPLOYEES = "employees";
    String DEPARTMENT = "department";
    String WEBSITE = "website";
    String ANNUAL_REVENUE = "annual_revenue";
    String FAX = "fax";
    String INDUSTRY = "industry";
    String SECURITY_INFO = "security_info";
    String CONFIRMATION = "confirmation";
}
