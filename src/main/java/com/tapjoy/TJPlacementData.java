/*
 * Holds the name a placement was created with; the name is set once and never changes.
 */
package com.tapjoy;

/**
 * Data of a placement.
 */
public class TJPlacementData {
    private final String placementName;

    public TJPlacementData(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return this.placementName;
    }
}
