/*
 * Tests ad unit pieces that act on web views. An external event is forwarded into script as a
 * dispatchMethod call, and runnables change a web view activity's text zoom, background colour,
 * clickability and visibility. A runnable shows or hides a web view together with its parent's
 * background, and a placement listener forwards content-ready, click and close events to the
 * placement's own listener.
 */
package com.tapjoy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUnitWebViewTest {
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Assumes the background is a ColorDrawable; any other background makes the cast throw.
     */
    static int color(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }

    @Test
    public void externalEventReachesJs() throws Exception {
        SplitWebViewTest.JsWebView w = new SplitWebViewTest.JsWebView(act);
        new ExternalEventHandler(new TJAdUnitJSBridge(w)).execute("ev", new JSONObject("{\"k\":\"v\"}"));
        // Idling the main looper runs any posted work before the recorded script is compared.
        SplitWebViewTest.idle();
        assertEquals("[AdUnit.dispatchMethod(\"ev\",[{\"k\":\"v\"}])]", w.js.toString());
    }

    @Test
    public void activityControls() {
        TJWebViewActivity a = Robolectric.buildActivity(TJWebViewActivity.class,
                new Intent().setData(Uri.parse("https://a.c"))).setup().get();
        // Starting the activity with an https data URI is expected to load that URL into c.
        assertEquals("https://a.c", shadowOf(a.c).getLastLoadedUrl());
        TJWebViewActivity.BridgeDelegate d = new TJWebViewActivity.BridgeDelegate(a);
        List<Object> got = new ArrayList<>();
        new SetTextZoomRunnable(d, 1.5f).run();
        new GetTextZoomRunnable(d, got::add).run();
        new SetBackgroundColorRunnable(d, "#ff0000", got::add).run();
        // GetTextZoomRunnable reports the 1.5 just set, and a valid colour string reports true.
        assertEquals(List.of(1.5f, true), got);
        assertEquals(Color.RED, color(a.e));
        // An unparsable colour and a null one each report false and leave the background red.
        new SetBackgroundColorRunnable(d, "red-ish", got::add).run();
        new SetBackgroundColorRunnable(d, null, got::add).run();
        assertEquals(List.of(1.5f, true, false, false), got);
        assertEquals(Color.RED, color(a.e));
        new SetClickableRunnable(d, false).run();
        new SetVisibilityRunnable(d, false).run();
        assertFalse(a.c.isClickable());
        assertEquals(View.INVISIBLE, a.c.getVisibility());
        new SetClickableRunnable(d, true).run();
        new SetVisibilityRunnable(d, true).run();
        assertTrue(a.c.isClickable());
        assertEquals(View.VISIBLE, a.c.getVisibility());
    }

    @Test
    public void webViewVisibility() {
        WebView v = new WebView(act);
        RelativeLayout p = new RelativeLayout(act);
        p.setBackgroundColor(Color.BLUE);
        p.addView(v);
        TJAdUnitJSBridge br = new TJAdUnitJSBridge(v);
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Through the view's own bridge, hiding makes v invisible and its parent transparent.
        // Showing sets the parent white and drops the software layer, and with the last flag true
        // the parent goes transparent again.
        new WebViewVisibilityRunnable(br, v, false, false).run();
        assertEquals(View.INVISIBLE, v.getVisibility());
        assertEquals(Color.TRANSPARENT, color(p));
        new WebViewVisibilityRunnable(br, v, true, false).run();
        assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals(Color.WHITE, color(p));
        assertEquals(View.LAYER_TYPE_NONE, v.getLayerType());
        new WebViewVisibilityRunnable(br, v, true, true).run();
        assertEquals(Color.TRANSPARENT, color(p));
        // A bridge over a different web view leaves v alone, so hiding through it keeps v visible.
        br = new TJAdUnitJSBridge(new WebView(RuntimeEnvironment.getApplication()));
        new WebViewVisibilityRunnable(br, v, false, false).run();
        assertEquals(View.VISIBLE, v.getVisibility());
    }

    @Test
    public void placementEvents() {
        StringBuilder got = new StringBuilder();
        TJCorePlacement core = new TJCorePlacement(new TJPlacementData("p"));
        PlacementWebViewListener l = new PlacementWebViewListener(core);
        // Events that arrive before a placement is attached under SHOW reach no listener, since
        // the result holds only the later pair.
        l.onClick();
        l.onContentReady();
        core.a("SHOW", new TJPlacement(new TJPlacementListener() {
            public void onContentReady(TJPlacement p) { got.append(p.getListener() == this ? "ready " : "?"); }
            public void onClick(TJPlacement p) { got.append(p.getListener() == this ? "click" : "?"); }
        }));
        l.onContentReady();
        l.onClick();
        assertEquals("ready click", got.toString());
        TJPlacementManager.placementCacheCount = 2;
        TJPlacementManager.placementPreRenderCount = 2;
        // With i and j set, the first onClosed lowers each count from 2 to 1 and the second leaves
        // both at 1, so the decrement happens once.
        core.i = core.j = true;
        l.onClosed();
        l.onClosed();
        assertEquals(1, TJPlacementManager.placementCacheCount);
        assertEquals(1, TJPlacementManager.placementPreRenderCount);
    }
}
