package com.iab.omid.library.jungroup.publisher;

import android.webkit.WebView;

import com.iab.omid.library.jungroup.weakreference.WeakWebView;

/**
 * Talks to the ad's own web view, where the measurement script runs with the ad.
 */
public final class HtmlPublisher extends AdPublisher {
    public HtmlPublisher(WebView adView, String adSessionId) {
        super(adSessionId);
        // Replaces the empty reference, so the ad's view is held weakly and the publisher doesn't
        // keep it alive.
        this.webViewRef = new WeakWebView(adView);
    }
}
