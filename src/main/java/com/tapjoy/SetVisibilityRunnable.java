/*
 * Sets the visibility of field c on the delegate's activity from the visible flag; run it on the
 * UI thread, since it changes view state.
 */
package com.tapjoy;

import android.view.View;

/**
 * Runnable that sets visibility to the webView in the activity.
 */
public final class SetVisibilityRunnable implements Runnable {
    public final TJWebViewActivity.BridgeDelegate delegate;
    public final boolean visible;

    public SetVisibilityRunnable(TJWebViewActivity.BridgeDelegate delegate, boolean visible) {
        this.delegate = delegate;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            this.delegate.activity.c.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the view keeps its layout space while hidden.
            this.delegate.activity.c.setVisibility(View.INVISIBLE);
        }
    }
}
