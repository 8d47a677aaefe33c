// Stands in for the ad network's SDK, which no registry serves: listener of impressions.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
