package com.tapjoy;

/**
 * Runnable that handles setting the clickability of the webView in the activity.
 */
public final class SetClickableRunnable implements Runnable {
    public final TJWebViewActivity.BridgeDelegate delegate;
    public final boolean clickable;

    public SetClickableRunnable(TJWebViewActivity.BridgeDelegate delegate, boolean clickable) {
        this.delegate = delegate;
        this.clickable = clickable;
    }

    @Override
    public void run() {
        // Only toggles whether the view takes clicks; visibility is unchanged.
        this.delegate.activity.c.setClickable(this.clickable);
    }
}
