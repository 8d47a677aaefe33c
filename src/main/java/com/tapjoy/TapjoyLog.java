/*
 * Static wrappers that pass a tag and message to the matching android.util.Log level; the
 * error-message overload logs the object's toString form.
 */
package com.tapjoy;

import android.util.Log;

/**
 * Log calls of the offer wall, written to android.util.Log.
 */
public final class TapjoyLog {
    private TapjoyLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, TapjoyErrorMessage error) {
        Log.e(tag, error.toString());
    }
}
