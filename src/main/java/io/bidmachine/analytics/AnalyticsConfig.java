/*
 * Holds the list of metric configs it is given; the list is stored and returned as the same
 * reference, not copied, so later changes by the caller show through the getter.
 */
package io.bidmachine.analytics;

import io.bidmachine.analytics.entity.AnalyticsMetricConfig;

import java.util.List;

// Analytics configuration: the metric configs of the services to enable
public class AnalyticsConfig {

    private final List<AnalyticsMetricConfig> analyticsMetricConfigList;

    public AnalyticsConfig(List<AnalyticsMetricConfig> analyticsMetricConfigList) {
        this.analyticsMetricConfigList = analyticsMetricConfigList;
    }

    public List<AnalyticsMetricConfig> getAnalyticsMetricConfigList() {
        return analyticsMetricConfigList;
    }
}
