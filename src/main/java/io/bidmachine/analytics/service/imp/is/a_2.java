/*
 * Service named "isimp" that turns IronSource impression data into analytics events. Configuring
 * builds a listener that holds the metric config and the event sink. Enabling passes that listener
 * to IronSource's addImpressionDataListener. Each impression's JSON becomes one Event, filtered by
 * the configured dimension and metric keys, and the event is handed to the sink.
 */
package io.bidmachine.analytics.service.imp.is;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import io.bidmachine.analytics.Utils;
import io.bidmachine.analytics.entity.AnalyticsMetricConfig;
import io.bidmachine.analytics.entity.Event;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class a_2 extends io.bidmachine.analytics.service.a_2 {

    a_2.b c;

    @Override
    protected void b(io.bidmachine.analytics.service.a_2.a_3 params) {
        // This runs while the service is CREATED, and the listener stored here is the one e later
        // hands to IronSource.
        c = new a_2.b(params.a, params.b);
    }

    @Override
    public String b() {
        return "isimp";
    }

    @Override
    protected void d(Context context) {}

    @Override
    protected void e(Context context) {
        Utils.ifNotNull(c, IronSource::addImpressionDataListener);
    }

    @Override
    protected void c() {}

    static final class b implements ImpressionDataListener {

        private final io.bidmachine.analytics.service.b listener;
        private final AnalyticsMetricConfig metricConfig;

        private b(AnalyticsMetricConfig metricConfig, io.bidmachine.analytics.service.b listener) {
            this.metricConfig = metricConfig;
            this.listener = listener;
        }

        // Returns the value as a string, or null if it is missing or empty
        private static String a(JSONObject jsonObject, String key) {
            // String.valueOf turns numbers into text; for example, 0.5 becomes "0.5", which
            // callers parse back with Double.parseDouble.
            Object value = jsonObject.opt(key);
            if (value == null) {
                return null;
            }
            String str = String.valueOf(value);
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return str;
        }

        @Override
        public void onImpressionSuccess(ImpressionData impressionData) {
            if (impressionData == null) {
                return;
            }
            try {
                JSONObject jsonData = impressionData.getAllData();
                // An impression with an empty JSON object produces no event.
                if (0 >= jsonData.length()) {
                    return;
                }
                Event event = new Event("isimp");
                List<String> dimensionList = metricConfig.getDimensions();
                List<String> metricList = metricConfig.getMetrics();
                // A null or empty list counts as not configured for that side.
                boolean hasDimension = dimensionList != null && !dimensionList.isEmpty();
                boolean hasMetric = metricList != null && !metricList.isEmpty();
                // If either list has keys, only those keys are copied and every other field is
                // dropped; a key missing from the data is skipped.
                if (hasDimension || hasMetric) {
                    if (hasDimension) {
                        for (String key : dimensionList) {
                            try {
                                String value = a(jsonData, key);
                                if (value != null) {
                                    event.addDimension(key, value);
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                    if (hasMetric) {
                        for (String key : metricList) {
                            try {
                                String value = a(jsonData, key);
                                if (value != null) {
                                    // A value that is not numeric makes parseDouble throw; the
                                    // inner catch drops only that key, so the remaining metrics
                                    // are still added.
                                    event.addMetric(key, Double.parseDouble(value));
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                } else {
                    // Without configured keys, numeric values become metrics and the rest dimensions
                    Iterator<String> keysSet = jsonData.keys();
                    while (keysSet.hasNext()) {
                        String key = keysSet.next();
                        try {
                            String value = a(jsonData, key);
                            if (value == null) {
                                continue;
                            }
                            try {
                                // For example, "12.5" becomes the metric 12.5, while "US" fails to
                                // parse and is stored as a dimension instead.
                                event.addMetric(key, Double.parseDouble(value));
                            } catch (NumberFormatException ignored) {
                                event.addDimension(key, value);
                            }
                        } catch (Exception ignored) {}
                    }
                }
                // The event is sent even if no key produced a value, as long as the data had at
                // least one entry.
                listener.a(event);
            } catch (Throwable ignored) {}
        }
    }
}
