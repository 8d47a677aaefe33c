package com.iab.omid.library.jungroup.adsession;

import android.view.View;
import android.webkit.WebView;

/**
 * What a measurement session offers its callers.
 */
public abstract class AdSessionBase {
    /**
     * Takes any view, while changeAdView needs a web view.
     */
    public abstract void registerAdView(View view);

    public abstract void start();

    public abstract void finish();

    public abstract void changeAdView(WebView webView);
}
