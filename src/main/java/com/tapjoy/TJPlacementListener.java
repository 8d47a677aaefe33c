package com.tapjoy;

/**
 * Receives the events of a placement.
 */
public interface TJPlacementListener {
    /**
     * TJCorePlacement.a() calls this with its "SHOW" placement once content is ready.
     */
    void onContentReady(TJPlacement placement);

    void onClick(TJPlacement placement);
}
