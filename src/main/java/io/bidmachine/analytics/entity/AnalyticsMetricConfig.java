package io.bidmachine.analytics.entity;

import java.util.List;

// Metric config of a service: its event name and the keys copied as dimensions and metrics
public class AnalyticsMetricConfig {

    private final String eventName;
    private final List<String> dimensions;
    private final List<String> metrics;

    /**
     * The lists are kept as given, not copied. They hold key names, not values.
     */
    public AnalyticsMetricConfig(String eventName, List<String> dimensions, List<String> metrics) {
        this.eventName = eventName;
        this.dimensions = dimensions;
        this.metrics = metrics;
    }

    public String getEventName() {
        return eventName;
    }

    public List<String> getDimensions() {
        return dimensions;
    }

    public List<String> getMetrics() {
        return metrics;
    }
}
