package com.tapjoy;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashSet;

/**
 * A layout with its own web view, opened over the ad unit by the JS bridge; it becomes the
 * bridge's c. With a toolbar it shows the page's domain, a progress bar and back and forward.
 */
public class TJSplitWebView extends LinearLayout {
    // The web view, null after its render process is gone.
    public WebView a;
    // The first URL, loaded first.
    public String d;
    // The last URL.
    public String e;
    // Prefix of the URL that means success, and the Uri opened then.
    public String f;
    public Uri g;
    // Hosts whose links open outside.
    public HashSet<String> h;
    public TJAdUnitJSBridge j;
    public Context k;
    // Whether the toolbar shows.
    public boolean l;
    public ProgressBar p;
    public TextView q;
    // Whether load errors show a dialog.
    public boolean u;
    private Button backButton;
    private Button forwardButton;

    /**
     * d and e both start as url. The toolbar views exist only when showToolbar is true, so p, q
     * and both buttons stay null otherwise.
     */
    public TJSplitWebView(Context context, TJAdUnitJSBridge bridge, String url, String successUrlPrefix, Uri successUri,
                          HashSet<String> externalHosts, boolean showToolbar, boolean showErrorDialog) {
        super(context);
        this.k = context;
        this.j = bridge;
        this.d = url;
        this.e = url;
        this.f = successUrlPrefix;
        this.g = successUri;
        this.h = externalHosts;
        this.l = showToolbar;
        this.u = showErrorDialog;
        setOrientation(VERTICAL);

        if (showToolbar) {
            LinearLayout toolbar = new LinearLayout(context);
            this.backButton = new Button(context);
            this.backButton.setText("Back");
            this.backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    a.goBack();
                }
            });
            this.forwardButton = new Button(context);
            this.forwardButton.setText("Forward");
            this.forwardButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    a.goForward();
                }
            });
            this.q = new TextView(context);
            toolbar.addView(this.backButton);
            toolbar.addView(this.forwardButton);
            // Zero width with weight 1 lets the domain text take the room the two buttons leave.
            toolbar.addView(this.q, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.p = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // Starts hidden. onProgressChanged below sets only its value, never its visibility.
            this.p.setVisibility(View.GONE);
            addView(this.p, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The web view sits alone in its own layout, which is emptied when the render process goes.
        FrameLayout webViewLayout = new FrameLayout(context);
        this.a = new WebView(context);
        this.a.getSettings().setJavaScriptEnabled(true);
        this.a.setWebViewClient(new SplitWebViewClient(this));
        this.a.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // p is null when no toolbar was built, and progress is then dropped.
                if (p != null) {
                    p.setProgress(newProgress);
                }
            }
        });
        webViewLayout.addView(this.a, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 makes the web view fill whatever the toolbar and progress bar
        // leave.
        addView(webViewLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Set before loadUrl, so the bridge already holds this view when the first load starts.
        bridge.c = this;
        this.a.loadUrl(url);
    }

    /**
     * Equals the first URL until e is changed.
     */
    public String getLastUrl() {
        return this.e;
    }

    /**
     * Tells of a failed load; its button closes the split view.
     */
    public void showErrorDialog() {
        // Built on k, the constructor's context. It does not read u, so it shows whenever it is
        // called.
        new AlertDialog.Builder(this.k)
                .setMessage("The page could not be loaded.")
                .setPositiveButton("Close", (dialog, which) -> j.dismissSplitView(null, null))
                .show();
    }

    /**
     * Back and forward are enabled only where the web view can go that way.
     */
    public void isFirstOrLastPage() {
        // Needs the toolbar: backButton and forwardButton are only created when showToolbar is
        // true.
        this.backButton.setEnabled(this.a.canGoBack());
        this.forwardButton.setEnabled(this.a.canGoForward());
    }
}
