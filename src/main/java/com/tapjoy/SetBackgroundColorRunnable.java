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
    // Color.parseColor throws on a malformed string, and then onComplete is never called.
    this.delegate.activity.e.setBackgroundColor(Color.parseColor(this.color));
    this.handler.onComplete(Boolean.TRUE);
  }
}
