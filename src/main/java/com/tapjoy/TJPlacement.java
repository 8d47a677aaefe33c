package com.tapjoy;

/**
 * A placement as the app holds it, with the listener told of its events.
 */
public class TJPlacement {
    /**
     * May be null; TJCorePlacement.a() checks for that before calling it.
     */
    private final TJPlacementListener listener;

    public TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public TJPlacementListener getListener() {
        return this.listener;
    }
}
