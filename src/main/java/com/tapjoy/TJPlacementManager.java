/*
 * Static counters of cached and pre-rendered placements, shared by the whole process; both
 * decrements lock on the class, so concurrent calls do not lose an update.
 */
package com.tapjoy;

/**
 * Keeps the counts of cached and pre-rendered placements.
 */
public final class TJPlacementManager {
    static int placementCacheCount;
    static int placementPreRenderCount;

    private TJPlacementManager() {
    }

    public static synchronized void decrementPlacementCacheCount() {
        placementCacheCount--;
    }

    public static synchronized void decrementPlacementPreRenderCount() {
        placementPreRenderCount--;
    }
}
