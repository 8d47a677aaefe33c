// Stands in for the ad network's SDK, which no registry serves: it keeps the impression listeners
// it is given and delivers impressions to them.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IronSource {

    private static final List<ImpressionDataListener> listeners = new CopyOnWriteArrayList<>();

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        listeners.add(listener);
    }

    // Delivers an impression to every listener, as the network does after an ad is shown
    public static void deliverImpression(ImpressionData impressionData) {
        for (ImpressionDataListener listener : listeners) {
            listener.onImpressionSuccess(impressionData);
        }
    }
}
