// Stands in for QuackContext of the native JavaScript engine library com.koushikdutta.quack, which
// no registry serves here; scripts are handed on to Rhino.
package com.koushikdutta.quack

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.WrapFactory
import org.mozilla.javascript.Wrapper

class QuackContext private constructor() {
    /**
     * Strings, numbers and booleans from native calls reach scripts as JS values, not wrapped.
     */
    private val wrapFactory = WrapFactory().apply { isJavaPrimitiveWrap = false }

    private val scope: Scriptable = enter { it.initStandardObjects() }

    val globalObject = JavaScriptObject(this, scope)

    /**
     * Runs the script and returns its last value: undefined gives null, text a String.
     */
    fun evaluate(script: String): Any? = enter {
        when (val result = it.evaluateString(scope, script, "script", 1, null)) {
            is Undefined -> null
            is CharSequence -> result.toString()
            is Wrapper -> result.unwrap()
            else -> result
        }
    }

    /**
     * Nothing stays held between calls, so there is nothing to release.
     */
    fun close() {}

    /**
     * Rhino binds a context to the calling thread, so each call enters one of its own.
     */
    internal fun <R> enter(block: (Context) -> R): R {
        val cx = Context.enter()
        try {
            cx.languageVersion = Context.VERSION_ES6
            cx.optimizationLevel = -1
            cx.wrapFactory = wrapFactory
            return block(cx)
        } finally {
            Context.exit()
        }
    }

    companion object {
        @JvmStatic
        fun create() = QuackContext()
    }
}
