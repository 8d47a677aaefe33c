/*
 * Stores the application context derived from the given context; a later call replaces it.
 */
package com.iab.omid.library.jungroup.utils;

import android.content.Context;

/**
 * Keeps the application context.
 */
public final class ContextInitializer {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
