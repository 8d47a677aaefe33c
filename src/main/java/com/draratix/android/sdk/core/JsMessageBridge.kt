package com.draratix.android.sdk.core

import com.draratix.android.sdk.core.js.ScriptEngine

/**
 * Bridge between native code and the scripts of the given engine.
 */
internal class JsMessageBridge(private val scriptEngine: ScriptEngine)
