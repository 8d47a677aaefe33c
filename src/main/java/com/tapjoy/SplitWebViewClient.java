/*
 * Handles page events for a TJSplitWebView, reading its fields directly. With flag l set, page
 * starts show the URL's domain and the progress bar, and page finishes hide the bar and call
 * isFirstOrLastPage. Requests starting with prefix f open URI g externally and close the split
 * view through bridge j. Navigation stays inline only for http/https URLs whose host is absent
 * from set h; every other URL goes to an external ACTION_VIEW activity.
 */
package com.tapjoy;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.HashSet;

/**
 * Custom WebViewClient for TJSplitWebView.
 */
public final class SplitWebViewClient extends WebViewClient {
    public final TJSplitWebView splitWebView;

    public SplitWebViewClient(TJSplitWebView tjSplitWebView) {
        super();
        this.splitWebView = tjSplitWebView;
    }

    //Overriding onPageFinished to remove progress bar
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        //hide progress bar if required
        if (splitWebView.l) {
            ProgressBar progressBar = splitWebView.p;
            if (progressBar != null) {
                // Reset to 0 so the next page's bar starts empty.
                progressBar.setProgress(0);
                splitWebView.p.setVisibility(View.GONE);
            }
            splitWebView.isFirstOrLastPage();
        }
    }

    //Overriding method to show progress bar
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        //show progress bar if required
        if (splitWebView.l) {
            splitWebView.q.setText(TapjoyUrlFormatter.getDomain(url));
            splitWebView.p.setVisibility(View.VISIBLE);
        }
        TapjoyLog.d("TJSplitWebView", "onPageStarted: " + url);

    }

    //Shows the error dialog if enabled, otherwise dismisses the split view when the first URL fails
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TapjoyLog.d("TJSplitWebView", "onReceivedError: " + failingUrl + " firstUrl:" + splitWebView.d);
        if (splitWebView.u) {
            splitWebView.showErrorDialog();
        } else {
            // Errors on pages after the first URL d leave the view open.
            if (failingUrl.equals(splitWebView.d)) {
                splitWebView.j.dismissSplitView(null, null);
            }
        }
    }

    //Handles the WebView render process being gone by tearing down the WebView and JS bridge
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        //remove and destroy the WebView
        if (splitWebView.a != null) {
            ViewGroup wvLayout = (ViewGroup) splitWebView.a.getParent();
            if (wvLayout != null) {
                wvLayout.removeView(splitWebView.a);
                // removeAllViews also clears any other children of that layout.
                wvLayout.removeAllViews();
            }
            splitWebView.a.destroy();
            splitWebView.a = null;
        }
        //dispose of the JS bridge
        if (splitWebView.j != null) {
            splitWebView.j.cleanUpJSBridge();
            splitWebView.j = null;
        }
        TapjoyLog.e("TJSplitWebView", new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.SDK_ERROR, "WebView rendering process exited while instantiating a WebViewClient unexpectedly"));
        // Returning true tells WebView the crash was handled, so the app process is not killed
        // along with the renderer.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String successUrlPrefix = splitWebView.f;
        Uri successUri = splitWebView.g;
        // All four must be present; a match launches g via ACTION_VIEW and dismisses the split
        // view.
        if (successUrlPrefix != null && successUri != null && url != null && url.startsWith(successUrlPrefix)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, successUri);
            splitWebView.k.startActivity(intent);
            splitWebView.j.dismissSplitView(null, null);
        }
        // super returns null, so WebView still loads the matching URL itself.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        TapjoyLog.d("TJSplitWebView", "shouldOverrideUrlLoading: " + urlString);

        Uri url = Uri.parse(urlString);

        if (url != null) {
            String host = url.getHost();
            String scheme = url.getScheme();
            // Opaque URIs such as mailto: have a null host and fall through to the external
            // intent.
            if (scheme != null && host != null) {
                if (scheme.equals("http") || scheme.equals("https")) {
                    HashSet<String> hosts = splitWebView.h;
                    // A null h keeps every http/https host inline; a host listed in h is sent to
                    // an external app instead.
                    if (hosts == null || !hosts.contains(host)) {
                        // Stores the URL in e; returning false lets WebView load it in place.
                        splitWebView.e = urlString;
                        return false;
                    }
                }
            }
        }

        try {
            Intent i = new Intent(Intent.ACTION_VIEW, url);
            splitWebView.k.startActivity(i);
            // With l set, the split view stays open after the handoff.
            if (!splitWebView.l) {
                splitWebView.j.dismissSplitView(null, null);
            }
        } catch (Exception e) {
            // A failed launch, such as no activity for the URI, is only logged; true is still
            // returned, so WebView does not load it.
            TapjoyLog.e("TJSplitWebView", e.getMessage());
        }
        return true;
    }
}
