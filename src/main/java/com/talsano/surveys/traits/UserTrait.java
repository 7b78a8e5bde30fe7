/*
 * Holds a key and value in final fields with value equality. Two traits are equal when both key
 * and value match, and the hash is built from the same two fields, so traits can serve as set
 * members or map keys.
 */
package com.talsano.surveys.traits;

import com.talsano.surveys.ObjectsUtils;

/**
 * One attribute of the user (key and value), such as "plan" = "pro" or "user_id" = "42".
 */
public class UserTrait {
    public final String key;
    public final String value;

    public UserTrait(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserTrait that = (UserTrait) o;
        return ObjectsUtils.equals(key, that.key) && ObjectsUtils.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return ObjectsUtils.hash(key, value);
    }
}
