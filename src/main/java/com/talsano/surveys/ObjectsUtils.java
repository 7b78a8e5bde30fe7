/*
 * Static helpers used by QuestionPointAnswer; the private constructor keeps the class from being
 * instantiated.
 */
package com.talsano.surveys;

import java.util.Arrays;

/**
 * Null-safe equality and hashing for equals/hashCode implementations.
 */
public final class ObjectsUtils {

    private ObjectsUtils() {
    }

    public static boolean equals(Object a, Object b) {
        // The same reference or two nulls give true; a null first argument against a non-null
        // second gives false.
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
