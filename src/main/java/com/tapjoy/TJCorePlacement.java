package com.tapjoy;

import java.util.HashMap;

/**
 * The placement behind the app's TJPlacement objects, which it keeps under keys such as "SHOW".
 */
public class TJCorePlacement {
    public final TJPlacementData d;
    // Whether this placement is counted in the manager's cache count.
    public boolean i;
    // Whether this placement is counted in the manager's pre-render count.
    public boolean j;
    /**
     * Keyed by role; a later put under the same key replaces the earlier placement.
     */
    private final HashMap<String, TJPlacement> placements = new HashMap<>();

    public TJCorePlacement(TJPlacementData data) {
        this.d = data;
    }

    /**
     * Keeps placement under key.
     */
    public void a(String key, TJPlacement placement) {
        this.placements.put(key, placement);
    }

    /**
     * The placement kept under key, or null.
     */
    public TJPlacement a(String key) {
        return this.placements.get(key);
    }

    /**
     * Content is ready: the "SHOW" placement's listener is told, if there is one.
     */
    public void a() {
        TJPlacement p = a("SHOW");
        // Both checks are needed, since a TJPlacement can be built with a null listener.
        if (p != null && p.getListener() != null) {
            p.getListener().onContentReady(p);
        }
    }
}
