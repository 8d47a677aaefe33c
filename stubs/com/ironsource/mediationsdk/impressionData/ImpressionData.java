// Stands in for the ad network's SDK, which no registry serves: an impression's data.
package com.ironsource.mediationsdk.impressionData;

import org.json.JSONObject;

public class ImpressionData {

    private final JSONObject allData;

    public ImpressionData(JSONObject allData) {
        this.allData = allData;
    }

    public JSONObject getAllData() {
        return allData;
    }
}
