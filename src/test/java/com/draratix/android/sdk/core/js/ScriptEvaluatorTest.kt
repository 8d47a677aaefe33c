/*
 * Runs a JavaScript evaluator under Robolectric, checking that an exposed object can be called
 * from script, that variables persist across calls, and that thrown errors reach the error
 * listener while the failed call yields null.
 */
package com.draratix.android.sdk.core.js

import com.draratix.android.sdk.initialization.JsErrorEvent
import com.draratix.android.sdk.initialization.JsErrorListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScriptEvaluatorTest {
    class Sink { var got = ""; fun post(s: String) { got = s } }

    @Test
    fun runsScriptsAndReportsErrors() {
        val e = ScriptEvaluator()
        val errs = mutableListOf<String>()
        e.addErrorListener(object : JsErrorListener {
            override fun handleEvent(event: JsErrorEvent) { errs += event.message }
        })
        val sink = Sink()
        e.exposeObject("sink", sink)
        e.evaluate("var n = 2; sink.post('hi' + n)")
        assertEquals("hi2", sink.got)
        assertEquals("ab", e.evaluateForResponse("'a' + 'b'"))
        // n was set by the first script, so state carries over between evaluations; the result is
        // cast to Number and compared as an Int.
        assertEquals(7, (e.evaluateForResponse("n + 5") as Number).toInt())
        assertEquals(listOf<String>(), errs)
        e.evaluate("throw new Error('boom')")
        // Calling an undefined function fails, so the result is null and a second error is
        // reported.
        assertNull(e.evaluateForResponse("missing()"))
        assertEquals(2, errs.size)
        assertTrue(errs[0], errs[0].contains("boom"))
        assertTrue(errs[1], errs[1].contains("missing"))
        e.close()
    }
}
