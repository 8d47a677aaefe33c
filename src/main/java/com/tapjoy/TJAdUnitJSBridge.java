package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bridge between the ad unit's JS and the native views: calls into the page and the split view.
 */
public class TJAdUnitJSBridge {
    // The ad unit's web view, null after cleanUpJSBridge().
    public WebView b;
    // The open split view, or null.
    public TJSplitWebView c;
    // Callback of the JS that opened the split view, answered when it closes.
    public String splitWebViewCallbackID;

    public TJAdUnitJSBridge(WebView webView) {
        this.b = webView;
    }

    /**
     * Answers a JS callback, e.g. AdUnit.dispatchCallback("cb",[true]).
     */
    public void invokeJSCallback(String callbackId, Object... args) {
        invokeJS("AdUnit.dispatchCallback", callbackId, args);
    }

    /**
     * Calls an ad unit method, e.g. AdUnit.dispatchMethod("name",[{"a":1}]).
     */
    public void invokeJSAdunitMethod(String name, Object... args) {
        invokeJS("AdUnit.dispatchMethod", name, args);
    }

    /**
     * Closes the split view on the main thread; callbackId (if not null) is answered whether one
     * was open.
     */
    public void dismissSplitView(JSONObject params, String callbackId) {
        new Handler(Looper.getMainLooper()).post(new CloseSplitViewRunnable(this, callbackId));
    }

    /**
     * Lets go of the views, so later calls reach nothing.
     */
    public void cleanUpJSBridge() {
        // Tasks that invokeJS has already posted find b null when they run and do nothing.
        this.b = null;
        this.c = null;
    }

    // The args are written as JS values through a JSONArray and evaluated in b on the main thread.
    private void invokeJS(String function, String name, Object[] args) {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        // name is JSON-quoted, so for example a"b becomes "a\"b" and stays a single JS string.
        final String js = function + "(" + JSONObject.quote(name) + "," + array + ")";
        // Every handler posts to the main looper, so the calls run in the order they were made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it is posted, so a cleanup in between drops
                // the call.
                if (b != null) {
                    b.evaluateJavascript(js, null);
                }
            }
        });
    }
}
