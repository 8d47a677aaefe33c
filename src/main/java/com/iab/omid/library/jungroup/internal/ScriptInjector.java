package com.iab.omid.library.jungroup.internal;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Calls methods of the measurement script, {@code omidBridge}, in a page's web view.
 */
public final class ScriptInjector {
    public static final ScriptInjector instance = new ScriptInjector();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs {@code omidBridge.method(args)} on the main thread, strings quoted and numbers and JSON
     * objects as they print, e.g. {@code omidBridge.setDeviceVolume(0.5,"id")}.
     */
    public void callMethod(WebView webView, String method, Object... args) {
        // With no web view, for example one whose weak reference was collected, the call is
        // dropped.
        if (webView == null) {
            return;
        }
        StringBuilder script = new StringBuilder("omidBridge.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            Object arg = args[i];
            // Strings are JSON-quoted, so quotes and backslashes stay inside the argument.
            // Anything else is written with String.valueOf, so a JSONObject prints as a JS object
            // literal.
            script.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        String js = script.append(')').toString();
        // evaluateJavascript runs on the main thread. A call made from any other thread is posted
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            this.mainHandler.post(() -> webView.evaluateJavascript(js, null));
        }
    }
}
