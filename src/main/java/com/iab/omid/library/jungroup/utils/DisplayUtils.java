package com.iab.omid.library.jungroup.utils;

import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display metrics and JSON writing for what is sent to the pages.
 */
public final class DisplayUtils {
    public static WindowManager windowManager;
    /** Pixels per dp. */
    public static float density;

    /** Puts the value; a key JSON cannot take leaves the object as it was. */
    public static void putJsonValue(JSONObject json, String key, Object value) {
        try {
            // JSONObject.put throws for a null key or a NaN or infinite number. Such a put is
            // skipped and the object stays as it was.
            json.put(key, value);
        } catch (JSONException e) {
            // nothing put
        }
    }
}
