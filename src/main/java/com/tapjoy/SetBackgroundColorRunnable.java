package com.tapjoy;

import android.graphics.Color;

/**
 * Runnable to set background color.
 */
public final class SetBackgroundColorRunnable implements Runnable {
  public final TJWebViewActivity.BridgeDelegate delegate;
  public final String color;
  public final TJTaskHandler handler;

  public SetBackgroundColorRunnable(TJWebViewActivity.BridgeDelegate delegate, String color, TJTaskHandler handler) {
    this.delegate = delegate;
    this.color = color;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      this.delegate.activity.e.setBackgroundColor(Color.parseColor(this.color));
      this.handler.onComplete(Boolean.TRUE);
    } catch (Exception e) {
      // A malformed or null color string leaves the background as it was.
      TapjoyLog.d(TJWebViewActivity.class.getSimpleName(), "Error setting background color: " + e.getMessage());
      this.handler.onComplete(Boolean.FALSE);
    }
  }
}
