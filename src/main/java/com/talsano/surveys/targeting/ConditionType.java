/*
 * Six condition type strings that the factory switches on to pick a toggle class; a condition
 * whose type matches none of them gets no toggle.
 */
package com.talsano.surveys.targeting;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ConditionType.SCREEN, ConditionType.EVENT, ConditionType.USER_ATTRIBUTES, ConditionType.KNOWN_USER, ConditionType.PLATFORM, ConditionType.LOCALE})
public @interface ConditionType {
    String SCREEN = "screen";
    String EVENT = "event";
    String USER_ATTRIBUTES = "user_attributes";
    String KNOWN_USER = "known_user";
    String PLATFORM = "platform";
    String LOCALE = "locale";
}
