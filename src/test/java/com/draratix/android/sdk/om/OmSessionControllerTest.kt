/*
 * Drives OmSessionController against real sessions in the session registry, with Pages recording
 * the JavaScript sent to each web view instead of running it.
 */
package com.draratix.android.sdk.om

import android.view.View
import com.iab.omid.library.jungroup.OmidBootstrap
import com.iab.omid.library.jungroup.Pages
import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.internal.SessionRegistry
import org.json.JSONException
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OmSessionControllerTest {
    private val p = Partner("p", "1")
    private val reg = SessionRegistry.instance

    /**
     * Casts null to any type, so a null partner can be passed where Kotlin expects a non-null
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> nil() = null as T

    @Before
    fun activate() = Pages.activate()

    @Test
    fun startSession() {
        val w = Pages.Page()
        OmSessionController(p, """{"forVideo":true,"customData":"abc"}""").startSession(w)
        val s = reg.activeSessions.last()
        assertTrue(s.isStarted && s in reg.allSessions)
        assertSame(w, s.trackedViews.single().viewRef.get())
        val js = w.js.joinToString()
        // customData comes out as customReferenceData, forVideo true gives media events owned by
        // JAVASCRIPT, and a device volume call is sent as well.
        assertTrue(js, js.contains("setDeviceVolume(") && js.contains("\"customReferenceData\":\"abc\"")
                && js.contains("\"mediaEventsOwner\":\"JAVASCRIPT\""))
        s.finish()
        val n = reg.allSessions.size
        val v = Pages.Page()
        // customData of 257 characters makes startSession return without throwing, yet no session
        // is created.
        OmSessionController(p, """{"forVideo":false,"customData":"${"x".repeat(257)}"}""").startSession(v)
        assertThrows(NullPointerException::class.java) { OmSessionController(nil(), "{}") }
        // JSON without forVideo throws JSONException when the session starts.
        assertThrows(JSONException::class.java) { OmSessionController(p, "{}").startSession(v) }
        // None of the three failing cases above added a session or sent any script to v.
        assertTrue(n == reg.allSessions.size && v.js.isEmpty())
        OmidBootstrap.state.initialized = false
        // With the SDK marked uninitialized, starting a session throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { OmSessionController(p, """{"forVideo":false}""").startSession(v) }
    }

    @Test
    fun removeFriendlyObstruction() {
        val w = Pages.Page()
        val c = OmSessionController(p, """{"forVideo":false}""")
        c.startSession(w)
        val s = reg.activeSessions.last()
        val o = View(w.context)
        s.registerAdView(o)
        c.removeFriendlyObstruction(o)
        // After o is removed, the page is the only tracked view.
        assertEquals(listOf(w), s.trackedViews.map { it.viewRef.get() })
        s.finish()
    }
}
