package com.draratix.android.sdk.webview

/**
 * Handles the messages that the ad page sends through the javascript interface.
 */
internal interface OnJsMessageHandler : WebViewMessageSink
