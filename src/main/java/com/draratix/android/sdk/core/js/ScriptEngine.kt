package com.draratix.android.sdk.core.js

import com.draratix.android.sdk.initialization.JsErrorListener

/**
 * Runs ad scripts and exposes native objects to them.
 */
internal interface ScriptEngine {
    /**
     * Makes obj reachable from scripts under name, as host is for host.hello in the example.
     */
    fun <T : Any> exposeObject(name: String, obj: T)

    fun evaluate(script: String)

    /**
     * Returns the script's value, or null when it fails.
     */
    fun evaluateForResponse(script: String): Any?

    fun close()

    /**
     * Adds a listener that is told of every failing script.
     */
    fun addErrorListener(listener: JsErrorListener)
}
