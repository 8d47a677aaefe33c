package com.draratix.android.sdk.initialization

/**
 * Told of each script that fails.
 */
internal interface JsErrorListener {
    /**
     * Called once for each failing script; the event carries only the error text.
     */
    fun handleEvent(event: JsErrorEvent)
}
