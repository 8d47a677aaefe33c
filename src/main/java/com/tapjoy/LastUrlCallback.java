/*
 * Answers a JS callback with the split view's last URL, or with JSONObject.NULL when the bridge
 * field c is null.
 */
package com.tapjoy;

import org.json.JSONObject;

/**
 * Runnable to get the last URL from split view.
 */
public final class LastUrlCallback implements Runnable {
    public final TJAdUnitJSBridge bridge;
    public final String callbackId;

    public LastUrlCallback(TJAdUnitJSBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        if (this.bridge.c != null) {
            this.bridge.invokeJSCallback(this.callbackId, this.bridge.c.getLastUrl());
        } else {
            // JSONObject.NULL reaches JavaScript as JSON null rather than a Java null.
            this.bridge.invokeJSCallback(this.callbackId, JSONObject.NULL);
        }
    }
}
