/*
 * Exposes methods that JavaScript can call, limited to those annotated with JavascriptInterface.
 * Each forwards a fixed message name and an optional string payload to the handler, which is
 * treated as a WebViewMessageSink.
 */
package com.draratix.android.sdk.jsinterface

import android.webkit.JavascriptInterface
import com.draratix.android.sdk.webview.OnJsMessageHandler
import com.draratix.android.sdk.webview.WebViewMessageSink

/**
 * A simple object that contains all of the javascript interfaces exposed to the ad web page.
 */
internal class AdJavascriptInterface(onJSMessageHandler: OnJsMessageHandler) {
    /**
     * The handler is stored under its WebViewMessageSink type, so only onJsMessage is used. This
     * assignment compiles only because OnJsMessageHandler is a WebViewMessageSink.
     */
    private val messageHandler: WebViewMessageSink = onJSMessageHandler

    /**
     * Methods without arguments send null as the payload.
     */
    @JavascriptInterface
    fun adDidComplete() = messageHandler.onJsMessage("adDidComplete", null)

    @JavascriptInterface
    fun closeAd() = messageHandler.onJsMessage("closeAd", null)

    @JavascriptInterface
    fun endOMSession() = messageHandler.onJsMessage("endOMSession", null)

    @JavascriptInterface
    fun pageReady() = messageHandler.onJsMessage("pageReady", null)

    @JavascriptInterface
    fun payoutComplete() = messageHandler.onJsMessage("payoutComplete", null)

    @JavascriptInterface
    fun abort(context: String) = messageHandler.onJsMessage("abort", context)

    @JavascriptInterface
    fun audioEvent(event: String) = messageHandler.onJsMessage("audioEvent", event)

    /**
     * The JSON string is passed on unparsed, so parsing is left to the handler.
     */
    @JavascriptInterface
    fun presentDialog(presentDialogJsonString: String) =
        messageHandler.onJsMessage("presentDialog", presentDialogJsonString)

    /**
     * The Boolean is sent as the string "true" or "false", which keeps every payload a string.
     */
    @JavascriptInterface
    fun setClosable(closable: Boolean) = messageHandler.onJsMessage("setClosable", closable.toString())

    @JavascriptInterface
    fun setNativeAdConfiguration(data: String) =
        messageHandler.onJsMessage("setNativeAdConfiguration", data)

    @JavascriptInterface
    fun setRecoveryPostParameters(params: String) =
        messageHandler.onJsMessage("setRecoveryPostParameters", params)

    @JavascriptInterface
    fun setTrampoline(trampoline: String) = messageHandler.onJsMessage("setTrampoline", trampoline)

    @JavascriptInterface
    fun startOMSession(sessionData: String) =
        messageHandler.onJsMessage("startOMSession", sessionData)

    @JavascriptInterface
    fun startWebtraffic(webTrafficJsonString: String) =
        messageHandler.onJsMessage("startWebtraffic", webTrafficJsonString)

}
