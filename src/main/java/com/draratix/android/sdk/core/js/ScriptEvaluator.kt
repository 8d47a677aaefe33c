/*
 * Runs JavaScript in a QuackContext, wrapping each script in a try/catch so that a JavaScript
 * error comes back as a marked string. That string is rethrown, logged and sent to every
 * registered error listener. The context is created once at construction and released by close. If
 * creation failed, each call does nothing and evaluateForResponse returns null.
 */
package com.draratix.android.sdk.core.js

import com.draratix.android.sdk.core.JsMessageBridge
import com.draratix.android.sdk.initialization.JsErrorEvent
import com.draratix.android.sdk.initialization.JsErrorListener
import com.draratix.android.sdk.utility.DraraTixLog
import com.koushikdutta.quack.QuackContext

internal class ScriptEvaluator : ScriptEngine {
    /**
     * Creation failure is caught as an Error and leaves the context null, so every later use goes
     * through safe calls and has no effect.
     */
    private val context = try {
        QuackContext.create()
    } catch (err: Error) {
        DraraTixLog.e("Error creating context: $err")
        null
    }

    private val listeners = arrayListOf<JsErrorListener>()
    private val bridge = JsMessageBridge(this)

    override fun <T : Any> exposeObject(name: String, obj: T) {
        context?.globalObject?.set(name, obj)
    }

    override fun evaluate(script: String) {
        try {
            val fullScript = """
          var response = undefined;
          try {
            $script
          } catch (error) {
            response = "HyprEvalError " + error;
          }
          response;
        """.trimIndent()
            val result = context?.evaluate(fullScript)
            // The wrapper leaves response undefined unless the script throws, in which case it
            // holds the marker string, which is rethrown here as a Kotlin exception.
            if (result != null && result.toString().contains("HyprEvalError")) {
                throw Exception(result.toString())
            }
        } catch (e: Exception) {
            DraraTixLog.e("Evaluate $script failed with exception $e", e)
            listeners.forEach {
                it.handleEvent(JsErrorEvent(e.localizedMessage ?: e.stackTrace.toString()))
            }
        }
    }

    override fun evaluateForResponse(script: String): Any? {
        var jsResult: Any? = null
        try {
            // The script sits on the right of an assignment, so its value becomes the value of the
            // whole evaluation.
            val fullScript = """
          var response = undefined;
          try {
            response = $script
          } catch (error) {
            response = "HyprEvalError " + error;
          }
          response;
        """.trimIndent()
            val res = context?.evaluate(fullScript)
            if (res != null && res.toString().contains("HyprEvalError")) {
                throw Exception(res.toString())
            }
            jsResult = res
        } catch (e: Exception) {
            DraraTixLog.e("evaluateScriptForResponse $script failed with exception $e", e)
            listeners.forEach {
                it.handleEvent(JsErrorEvent(e.localizedMessage ?: e.stackTrace.toString()))
            }
        }
        // Null when the script failed or the context is missing.
        return jsResult
    }

    override fun close() {
        context?.close()
    }

    override fun addErrorListener(listener: JsErrorListener) {
        listeners.add(listener)
    }
}
