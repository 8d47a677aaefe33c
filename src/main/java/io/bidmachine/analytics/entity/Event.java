/*
 * Builds an analytics event by name, adding dimensions as strings and metrics as doubles to two
 * LinkedHashMaps that keep insertion order.
 */
package io.bidmachine.analytics.entity;

import java.util.LinkedHashMap;
import java.util.Map;

// Analytics event: a name with dimensions and metrics, in the order they were added
public class Event {

    private final String name;
    /**
     * Adding a key again replaces its value but keeps the key's first place in the order.
     */
    private final Map<String, String> dimensions = new LinkedHashMap<>();
    private final Map<String, Double> metrics = new LinkedHashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public void addDimension(String key, String value) {
        dimensions.put(key, value);
    }

    public void addMetric(String key, double value) {
        metrics.put(key, value);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live map rather than a copy.
     */
    public Map<String, String> getDimensions() {
        return dimensions;
    }

    public Map<String, Double> getMetrics() {
        return metrics;
    }
}
