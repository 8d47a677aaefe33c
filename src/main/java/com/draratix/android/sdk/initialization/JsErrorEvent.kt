package com.draratix.android.sdk.initialization

/**
 * A failing script, with the error's text.
 */
internal class JsErrorEvent(val message: String)
