/*
 * Relays ad unit web view events to a placement. Content-ready calls the placement's a(), and
 * close releases the cache and pre-render counts in TJPlacementManager. Click passes the placement
 * returned by a("SHOW") to its listener's onClick.
 */
package com.tapjoy;

public final class PlacementWebViewListener implements TJAdUnit.TJAdUnitWebViewListener
{
    final public TJCorePlacement placement;

    public PlacementWebViewListener(TJCorePlacement placement) {
        this.placement = placement;
    }

    @Override
    public void onContentReady() {
        this.placement.a();
    }

    @Override
    public void onClosed() {
      if (this.placement.i) {
          TJPlacementManager.decrementPlacementCacheCount();
          // Resetting the flag keeps a second close from decrementing the count again.
          this.placement.i = false;
      }
      if (this.placement.j) {
          TJPlacementManager.decrementPlacementPreRenderCount();
          this.placement.j = false;
      }
    }

    @Override
    public void onClick() {
        TJPlacement p = this.placement.a("SHOW");
        TapjoyLog.i(TJCorePlacement.class.getSimpleName(), "Handle onClick for placement " + this.placement.d.getPlacementName());
        if (p != null && p.getListener() != null) {
            p.getListener().onClick(p);
        }
    }
}
