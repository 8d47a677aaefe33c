package com.draratix.android.sdk.utility

import org.json.JSONObject

/**
 * Reading values from JSON objects.
 */
internal object JsonUtils {
    /**
     * The string under [key], or null when the key is missing or holds JSON null.
     */
    fun getStringOrNull(json: JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.getString(key)
}
