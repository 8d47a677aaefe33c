/*
 * Shows or hides an ad unit web view and sets its RelativeLayout parent's background to match, but
 * only when the context of bridge.b is an Activity; otherwise it logs an error and changes
 * nothing. Visible and transparent clears the parent background so content behind shows through.
 * Visible and opaque paints the parent white and drops the web view's layer type. Hidden makes the
 * web view invisible and clears the parent background. Run it on the UI thread, since it changes
 * view state.
 */
package com.tapjoy;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Runnable that handles updating webview visibility settings on the UI thread.
 */
public final class WebViewVisibilityRunnable implements Runnable {
    public final TJAdUnitJSBridge bridge;
    public final WebView webView;
    public final boolean visible;
    public final boolean transparent;

    public WebViewVisibilityRunnable(TJAdUnitJSBridge bridge, WebView webView, boolean visible, boolean transparent) {
        this.bridge = bridge;
        this.webView = webView;
        this.visible = visible;
        this.transparent = transparent;
    }

    @Override
    public void run() {
        if (bridge.b.getContext() instanceof Activity) {
            if (visible) {
                webView.setVisibility(View.VISIBLE);

                if (transparent) {
                    //if parent is available, make main container transparent
                    if (webView.getParent() instanceof RelativeLayout) {
                        ((RelativeLayout) webView.getParent()).getBackground().setAlpha(0);
                        ((RelativeLayout) webView.getParent()).setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {

                    //if parent is available, make main container opaque
                    if (webView.getParent() instanceof RelativeLayout) {
                        ((RelativeLayout) webView.getParent()).getBackground().setAlpha(255);
                        ((RelativeLayout) webView.getParent()).setBackgroundColor(Color.WHITE);
                    }
                    // LAYER_TYPE_NONE drops any hardware or software layer, so the web view draws
                    // straight into its now opaque parent.
                    webView.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            } else {
                // INVISIBLE rather than GONE keeps the web view's size and position in the parent.
                webView.setVisibility(View.INVISIBLE);

                //if parent is available, make main container transparent
                if (webView.getParent() instanceof RelativeLayout) {
                    ((RelativeLayout) webView.getParent()).getBackground().setAlpha(0);
                    ((RelativeLayout) webView.getParent()).setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            TapjoyLog.e(TJAdUnitJSBridge.class.getSimpleName(), "Unable to present offerwall. No Activity context provided.");
        }
    }
}
