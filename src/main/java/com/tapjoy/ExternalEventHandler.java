/*
 * Logs each named event with its JSON data and passes both unchanged to the bridge's
 * invokeJSAdunitMethod; data must be non-null, since its toString is used in the log.
 */
package com.tapjoy;

import org.json.JSONObject;

/**
 * Routes events through the JS bridge.
 */
public final class ExternalEventHandler {
  public final TJAdUnitJSBridge bridge;
  
  public ExternalEventHandler(final TJAdUnitJSBridge bridge) {
    this.bridge = bridge;
  }
  
  public void execute(final String name, final JSONObject data) {
    TapjoyLog.d(TJAdUnitJSBridge.class.getSimpleName(), "ExternalEventHandler -- name=" + name + "; data=" + data.toString());
    this.bridge.invokeJSAdunitMethod(name, data);
  }
}
