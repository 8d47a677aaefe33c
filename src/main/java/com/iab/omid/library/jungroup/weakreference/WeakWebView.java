/*
 * A WeakReference typed to WebView; get returns null once the view is collected or cleared.
 */
package com.iab.omid.library.jungroup.weakreference;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A web view held weakly.
 */
public final class WeakWebView extends WeakReference<WebView> {
    public WeakWebView(WebView webView) {
        super(webView);
    }
}
