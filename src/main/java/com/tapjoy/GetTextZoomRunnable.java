/*
 * Reads the delegate web view's text zoom and hands it to the handler as a scale factor. It falls
 * back to 1.0 when the view or its settings are missing or any call throws.
 */
package com.tapjoy;

/**
 * Runnable that gets the text zoom level.
 */
public final class GetTextZoomRunnable implements Runnable {
  public final TJWebViewActivity.BridgeDelegate delegate;
  public final TJTaskHandler handler;

  public GetTextZoomRunnable(TJWebViewActivity.BridgeDelegate delegate, TJTaskHandler handler) {
    this.delegate = delegate;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      if (this.delegate.getWebView() != null && this.delegate.getWebView().getSettings() != null) {
        // The percentage becomes a factor, so 150 gives 1.5.
        handler.onComplete(this.delegate.getWebView().getSettings().getTextZoom() / 100f);
      } else {
        handler.onComplete(1.0f);
      }
    } catch (Exception e) {
      TapjoyLog.d(TJWebViewActivity.class.getSimpleName(), "Error getting text zoom: " + e.getMessage());
      handler.onComplete(1.0f);
    }
  }
}
