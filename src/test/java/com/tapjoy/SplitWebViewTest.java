/*
 * Tests TJSplitWebView through the ad unit bridge: callbacks sent back to script, toolbar and
 * error handling, loss of the render process, and routing of links and the success URL. open
 * builds one with fixed URLs, a success redirect and an external host set, then attaches it to a
 * parent. The bridge's web view records every script, and tests read that record after idling the
 * main looper.
 */
package com.tapjoy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.*;
import android.widget.FrameLayout;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplitWebViewTest {
    /** Records all evaluated JS. */
    static class JsWebView extends WebView {
        final List<String> js = new ArrayList<>();
        JsWebView(Context c) { super(c); }
        /**
         * Recording instead of running the script lets tests compare the exact callback text in
         * order.
         */
        @Override public void evaluateJavascript(String s, ValueCallback<String> cb) { js.add(s); }
    }

    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    JsWebView w = new JsWebView(act);
    TJAdUnitJSBridge br = new TJAdUnitJSBridge(w);

    TJSplitWebView open(boolean bar, boolean dialog) {
        TJSplitWebView s = new TJSplitWebView(act, br, "https://a.c", "https://ok.c/", Uri.parse("app://ok"),
                new HashSet<>(List.of("ext.c")), bar, dialog);
        // A parent is needed so that dismissal can be seen as the view leaving it.
        new FrameLayout(act).addView(s);
        return s;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    String started() { return shadowOf(act).getNextStartedActivity().getDataString(); }

    /**
     * Builds the expected callback text; for example, cb("v", "true") gives
     * AdUnit.dispatchCallback("v",[true]).
     */
    static String cb(String id, String v) { return "AdUnit.dispatchCallback(\"" + id + "\",[" + v + "])"; }

    @Test
    public void splitViewCallbacks() {
        TJSplitWebView s = open(false, false);
        br.splitWebViewCallbackID = "op";
        new ViewExistsCallback(br, "v").run();
        new LastUrlCallback(br, "u").run();
        // Dismissal answers both its own id c and the stored splitWebViewCallbackID op with true.
        // Later dismissals add no op entry, so the stored id is answered once.
        br.dismissSplitView(null, "c");
        idle();
        assertNull(s.getParent());
        open(false, false);
        br.dismissSplitView(null, "c2");
        idle();
        assertNull(br.c);
        // c3 is expected after v2 and u2 although it is called first, so a dismissal answers only
        // once the main looper idles, while the other two answer at once with false and null.
        br.dismissSplitView(null, "c3");
        new ViewExistsCallback(br, "v2").run();
        new LastUrlCallback(br, "u2").run();
        idle();
        assertEquals(List.of(cb("v", "true"), cb("u", "\"https:\\/\\/a.c\""), cb("c", "true"), cb("op", "true"),
                cb("c2", "true"), cb("v2", "false"), cb("u2", "null"), cb("c3", "false")), w.js);
    }

    @Test
    public void toolbarAndErrors() {
        TJSplitWebView s = open(true, false);
        WebViewClient c = s.a.getWebViewClient();
        c.onPageStarted(s.a, "https://b.c/x", null);
        assertEquals("b.c", s.q.getText().toString());
        assertEquals(View.VISIBLE, s.p.getVisibility());
        c.onPageFinished(s.a, "https://b.c/x");
        assertEquals(View.GONE, s.p.getVisibility());
        c.onReceivedError(s.a, -2, "", "https://b.c/x");
        idle();
        assertSame(s, br.c);
        c.onReceivedError(s.a, -2, "", "https://a.c");
        idle();
        assertNull(br.c);

        s = open(true, true);
        s.a.getWebViewClient().onReceivedError(s.a, -2, "", "https://b.c/x");
        // With the dialog flag, the error shows an alert whose positive button closes the view.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(br.c);
    }

    @Test
    public void renderProcessGone() {
        TJSplitWebView s = open(false, false);
        WebView v = s.a;
        // Returning true marks the render-process loss as handled. The view is destroyed and
        // detached, s.a and s.j become null, and invokeJSCallback then records nothing.
        assertTrue(v.getWebViewClient().onRenderProcessGone(v, null));
        assertTrue(shadowOf(v).wasDestroyCalled());
        assertNull(v.getParent());
        assertNull(s.a);
        assertNull(s.j);
        br.invokeJSCallback("x");
        idle();
        assertTrue(w.js.isEmpty());
    }

    @Test
    public void linksAndSuccessUrl() {
        TJSplitWebView s = open(true, false);
        WebViewClient c = s.a.getWebViewClient();
        c.shouldInterceptRequest(s.a, "https://b.c/");
        // A host outside the external set loads inside and becomes the last URL. ext.c is listed,
        // so it starts an outside activity while the view stays open.
        assertFalse(c.shouldOverrideUrlLoading(s.a, "https://in.c/p"));
        assertEquals("https://in.c/p", s.getLastUrl());
        assertTrue(c.shouldOverrideUrlLoading(s.a, "https://ext.c/p"));
        assertEquals("https://ext.c/p", started());
        idle();
        assertSame(s, br.c);
        c.shouldInterceptRequest(s.a, "https://ok.c/done");
        assertEquals("app://ok", started());
        idle();
        assertNull(br.c);

        s = open(false, false);
        // In this view, a market link opens outside and also closes the view.
        assertTrue(s.a.getWebViewClient().shouldOverrideUrlLoading(s.a, "market://x"));
        assertEquals("market://x", started());
        idle();
        assertNull(br.c);
    }
}
