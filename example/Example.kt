/*
 * Drives each part of the program on its own input inside a Robolectric test and prints what comes
 * back. The sections share only the application. Scripts run against an exposed object and an
 * error listener. A measurement session starts on a web view after bootstrap. A flow is collected,
 * an offer wall event reaches a bridge, and a stubbed media period sits behind a clipping wrapper.
 * Analytics runs once the debuggable flag is cleared.
 */
import android.content.pm.ApplicationInfo
import android.webkit.WebView
import com.draratix.android.sdk.core.js.ScriptEvaluator
import com.draratix.android.sdk.initialization.JsErrorEvent
import com.draratix.android.sdk.initialization.JsErrorListener
import com.draratix.android.sdk.jsinterface.AdJavascriptInterface
import com.draratix.android.sdk.om.OmSessionController
import com.draratix.android.sdk.webview.OnJsMessageHandler
import com.iab.omid.library.jungroup.OmidBootstrap
import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.internal.SessionRegistry
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowClosure
import com.renlarix.sdk.rx.FlowCollector
import com.tapjoy.ExternalEventHandler
import com.tapjoy.TJAdUnitJSBridge
import com.yandex.mobile.ads.impl.ll
import com.yandex.mobile.ads.impl.oj1
import com.yandex.mobile.ads.impl.op0
import com.yandex.mobile.ads.impl.p10
import com.yandex.mobile.ads.impl.um1
import io.bidmachine.analytics.AnalyticsConfig
import io.bidmachine.analytics.entity.AnalyticsMetricConfig
import io.bidmachine.analytics.service.c
import io.bidmachine.analytics.tracker.b
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Plays the host app for each part, on input of its own, and prints what comes back.
 * Run it with `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    /**
     * The test's application; every section shares it, and the analytics section clears one of its
     * flags.
     */
    private val app = RuntimeEnvironment.getApplication()

    class Greeter {
        fun hello(name: String) = "Hello, $name"
    }

    @Test
    fun run() {
        // Ad script engine and web bridge
        val engine = ScriptEvaluator()
        // Exposed under the name host, so scripts can call host.hello.
        engine.exposeObject("host", Greeter())
        // 'Hello, ads' plus a space plus 6 * 7 gives Hello, ads 42 from a working engine.
        println("script engine: " + engine.evaluateForResponse("host.hello('ads') + ' ' + (6 * 7)"))
        // Added before the throwing script so that it can hear of that failure.
        engine.addErrorListener(object : JsErrorListener {
            override fun handleEvent(event: JsErrorEvent) = println("script error: " + event.message)
        })
        engine.evaluate("throw new Error('bad script')")
        engine.close()
        AdJavascriptInterface(object : OnJsMessageHandler {
            override fun onJsMessage(name: String, payload: String?) = println("bridge: $name $payload")
        }).setClosable(true)

        // Open measurement
        OmidBootstrap.initialize(app)
        // Robolectric's shadow of this view records the last script it was asked to evaluate.
        val adView = WebView(app)
        OmSessionController(Partner("Example", "1.0"), """{"forVideo":true,"customData":"abc"}""").startSession(adView)
        val sessions = SessionRegistry.instance.activeSessions
        println("measurement: active sessions ${sessions.size}, page got " + shadowOf(adView).lastEvaluatedJavascript)
        // single() throws unless exactly one session is active.
        sessions.single().finish()
        println("measurement: finished, page got " + shadowOf(adView).lastEvaluatedJavascript)

        // Flows
        val doubled = mutableListOf<Any?>()
        // The inner flow emits 1, 2 and 3 as successes; the lambda beside it multiplies by two.
        Flow(FlowClosure(Flow<Int> { out -> (1..3).forEach { out.emit(SuccessResult(it)) } }) { it * 2 })
            .collect(object : FlowCollector<Int> {
                // An ErrorResult here would fail the cast, so only successes are expected.
                override fun emit(value: Either<Int>) { doubled += (value as SuccessResult).value }
            })
        println("flows: $doubled")

        // Offer wall web views
        val adUnitView = WebView(app)
        // JSONObject.put returns the same object, so the event data is {"reward":5}.
        ExternalEventHandler(TJAdUnitJSBridge(adUnitView)).execute("offerwallClosed", JSONObject().put("reward", 5))
        // The ad unit bridge evaluates its scripts in runnables posted to the main looper; idling
        // runs them before the shadow is read.
        ShadowLooper.idleMainLooper()
        println("offer wall: ad unit got " + shadowOf(adUnitView).lastEvaluatedJavascript)

        // Media clipping: a period buffered to 7 s behind a clip of 1 s to 5 s
        val clipped = ll(object : op0 {
            override fun maybeThrowPrepareError() {}
            override fun getTrackGroups() = null
            override fun discardBuffer(positionUs: Long, toKeyframe: Boolean) {}
            override fun readDiscontinuity() = -9223372036854775807L
            override fun seekToUs(positionUs: Long) = positionUs
            // Answers the position less the parameters' a value, so the printed seek shows what
            // the wrapper passed down.
            override fun a(positionUs: Long, seekParameters: um1) = positionUs - seekParameters.a
            override fun a(callback: op0.a_2, positionUs: Long) = callback.a(this)
            override fun a(s: Array<p10?>, m: BooleanArray, o: Array<oj1?>, r: BooleanArray, positionUs: Long) = positionUs
            // Buffered to 7 s, past the 5 s clip end; the next load at 4 s lies inside the clip.
            override fun getBufferedPositionUs() = 7_000_000L
            override fun getNextLoadPositionUs() = 4_000_000L
            override fun continueLoading(positionUs: Long) = false
            override fun isLoading() = false
            override fun reevaluateBuffer(positionUs: Long) {}
        }, false, 1_000_000L, 5_000_000L)
        println("media clipping: buffered " + clipped.bufferedPositionUs + ", next load " + clipped.nextLoadPositionUs +
            ", seek to 1.2 s with 0.5 s tolerance lands at " + clipped.a(1_200_000L, um1(500_000L, 500_000L)))

        // Analytics, in an app that is not debuggable
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        c.b(app)
        c.a(app, AnalyticsConfig(listOf(AnalyticsMetricConfig("isimp", null, null))))
        IronSource.deliverImpression(ImpressionData(JSONObject("""{"revenue":"0.25","currency":"USD"}""")))
        b.a().forEach { println("analytics: ${it.name} dimensions ${it.dimensions} metrics ${it.metrics}") }
    }
}
