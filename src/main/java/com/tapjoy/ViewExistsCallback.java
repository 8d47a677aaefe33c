/*
 * Answers a JS callback with true when the bridge field c holds a split view and false when it is
 * null; it checks nothing else, such as whether the view is attached.
 */
package com.tapjoy;

/**
 * Runnable to check if split view exists.
 */
public final class ViewExistsCallback implements Runnable {
    public final TJAdUnitJSBridge bridge;
    public final String callbackId;

    public ViewExistsCallback(TJAdUnitJSBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        if (this.bridge.c != null) {
            this.bridge.invokeJSCallback(this.callbackId, Boolean.TRUE);
        } else {
            this.bridge.invokeJSCallback(this.callbackId, Boolean.FALSE);
        }
    }
}
