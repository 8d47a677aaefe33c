/*
 * Gives a session a web view of its own. initialize builds the view on the context from
 * ContextHolder and writes the JS source inline, with each verification script as a script tag,
 * into one HTML page. It then points the base publisher at that view. release must come after
 * initialize, as it destroys that view.
 */
package com.iab.omid.library.jungroup.publisher;

import android.webkit.WebView;

import com.iab.omid.library.jungroup.internal.ContextHolder;
import com.iab.omid.library.jungroup.weakreference.WeakWebView;

import java.util.List;

/**
 * Talks to a web view of its own that loads the JS source and the verification scripts.
 */
public final class JavaScriptPublisher extends AdPublisher {
    private final String jsSource;
    private final List<String> verificationScripts;
    /** Held strongly here, as nothing else holds it. */
    private WebView ownWebView;

    public JavaScriptPublisher(String adSessionId, String jsSource, List<String> verificationScripts) {
        super(adSessionId);
        this.jsSource = jsSource;
        this.verificationScripts = verificationScripts;
    }

    @Override
    public void initialize() {
        // The context must have been set in ContextHolder before this runs.
        this.ownWebView = new WebView(ContextHolder.contextCarrier.context);
        this.ownWebView.getSettings().setJavaScriptEnabled(true);
        StringBuilder html = new StringBuilder("<html><head><script>").append(this.jsSource).append("</script>");
        for (String url : this.verificationScripts) {
            html.append("<script src=\"").append(url).append("\"></script>");
        }
        html.append("</head></html>");
        this.ownWebView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        // The base class reaches the page through this weak reference, while ownWebView keeps it
        // alive.
        this.webViewRef = new WeakWebView(this.ownWebView);
    }

    @Override
    public void release() {
        super.release();
        // Without an earlier initialize the field is null and this throws.
        this.ownWebView.destroy();
        this.ownWebView = null;
    }
}
