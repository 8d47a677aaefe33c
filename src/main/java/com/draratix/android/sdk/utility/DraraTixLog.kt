package com.draratix.android.sdk.utility

import android.util.Log

/**
 * Error logging for the SDK, under one tag.
 */
internal object DraraTixLog {
    private const val TAG = "DraraTix"

    fun e(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Same tag as the other overload, with the throwable's stack trace added.
     */
    fun e(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
