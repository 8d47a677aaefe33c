/*
 * Closes the bridge's split view: reports true to the caller and to any pending split-view
 * callback, then removes view c from its parent and nulls c. When c is already null, it reports
 * false instead.
 */
package com.tapjoy;

import android.view.ViewGroup;

/**
 * Runnable to close split view.
 */
public final class CloseSplitViewRunnable implements Runnable {
    public final TJAdUnitJSBridge bridge;
    public final String callbackId;

    public CloseSplitViewRunnable(TJAdUnitJSBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        if (this.bridge.c != null) {
            if (this.callbackId != null) {
                this.bridge.invokeJSCallback(this.callbackId, Boolean.TRUE);
            }

            if (this.bridge.splitWebViewCallbackID != null) {
                this.bridge.invokeJSCallback(this.bridge.splitWebViewCallbackID, Boolean.TRUE);
                // Cleared so that callback fires only once.
                this.bridge.splitWebViewCallbackID = null;
            }

            ViewGroup svGroup = (ViewGroup) this.bridge.c.getParent();
            svGroup.removeView(this.bridge.c);
            // Nulling c makes later existence checks on the bridge report false.
            this.bridge.c = null;
        } else {
            if (this.callbackId != null) {
                this.bridge.invokeJSCallback(this.callbackId, Boolean.FALSE);
            }
        }
    }
}
