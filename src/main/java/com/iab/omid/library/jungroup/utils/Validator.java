/*
 * Throws IllegalArgumentException with the given message when the value is null; otherwise returns
 * quietly.
 */
package com.iab.omid.library.jungroup.utils;

/**
 * Argument checks.
 */
public final class Validator {
    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
