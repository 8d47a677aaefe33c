/*
 * A single static instance carries a context that callers set and read directly.
 */
package com.iab.omid.library.jungroup.internal;

import android.content.Context;

/**
 * Carries the application context.
 */
public final class ContextHolder {
    public static final ContextHolder contextCarrier = new ContextHolder();
    public Context context;
}
