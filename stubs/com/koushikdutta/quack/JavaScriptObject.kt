// Stands in for JavaScriptObject of the native JavaScript engine library com.koushikdutta.quack
// (what QuackContext.globalObject returns), handing on to a Rhino scope.
package com.koushikdutta.quack

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

class JavaScriptObject internal constructor(
    private val quackContext: QuackContext,
    private val scriptable: Scriptable
) {
    /**
     * Sets a property; a native object is wrapped so scripts can call its methods.
     */
    fun set(key: String, value: Any?) {
        quackContext.enter { ScriptableObject.putProperty(scriptable, key, Context.javaToJS(value, scriptable, it)) }
    }
}
