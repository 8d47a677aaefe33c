/*
 * Applies a scale factor as the delegate web view's text zoom percentage, and does nothing when
 * the view or its settings are missing.
 */
package com.tapjoy;

/**
 * Runnable that sets the text zoom level.
 */
public final class SetTextZoomRunnable implements Runnable {
  public final TJWebViewActivity.BridgeDelegate delegate;
  public final float zoom;

  public SetTextZoomRunnable(TJWebViewActivity.BridgeDelegate delegate, float zoom) {
    this.delegate = delegate;
    this.zoom = zoom;
  }

  @Override
  public void run() {
    if (this.delegate.getWebView() != null && this.delegate.getWebView().getSettings() != null) {
      // The cast truncates, so 1.256 gives 125, not 126.
      int textZoom = (int) (this.zoom * 100);
      this.delegate.getWebView().getSettings().setTextZoom(textZoom);
    }
  }
}
