package com.draratix.android.sdk.webview

/**
 * Receives the ad page's messages by name; the payload is null for messages without one.
 */
internal interface WebViewMessageSink {
    /**
     * name is never null; payload is null when the page sent none.
     */
    fun onJsMessage(name: String, payload: String?)
}
