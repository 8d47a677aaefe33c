/*
 * Calls every JavascriptInterface method of the ad bridge by reflection, the way a web view would,
 * and checks that each forwards its own name, and its argument as a string, to the message
 * handler.
 */
package com.draratix.android.sdk.jsinterface

import android.webkit.JavascriptInterface
import com.draratix.android.sdk.webview.OnJsMessageHandler
import org.junit.Assert.assertEquals
import org.junit.Test

class AdJavascriptInterfaceTest {
    @Test
    fun eachMethodSendsItsNamedMessage() {
        val got = mutableListOf<Pair<String, String?>>()
        val a = AdJavascriptInterface(object : OnJsMessageHandler {
            override fun onJsMessage(name: String, payload: String?) { got += name to payload }
        })
        // called the way a web view calls the bridge
        val ms = AdJavascriptInterface::class.java.methods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }
        assertEquals(14, ms.size)
        for (m in ms) {
            // Methods whose first parameter is Boolean get true; the others get their own name, so
            // each payload is unique and can be matched to its method.
            val arg = if (m.parameterTypes.firstOrNull() == Boolean::class.java) true else m.name
            m.invoke(a, *Array(m.parameterCount) { arg })
            assertEquals(m.name to if (m.parameterCount == 0) null else arg.toString(), got.last())
        }
        a.setClosable(false)
        assertEquals("setClosable" to "false", got.last())
        // Fourteen reflective calls plus the direct setClosable call give fifteen messages.
        assertEquals(15, got.size)
    }
}
