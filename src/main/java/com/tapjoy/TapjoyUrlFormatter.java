package com.tapjoy;

import android.net.Uri;

/**
 * URL helpers.
 */
public final class TapjoyUrlFormatter {
    private TapjoyUrlFormatter() {
    }

    /**
     * The host of the URL, e.g. "example.com" for "https://example.com/a"; null when it has none.
     */
    public static String getDomain(String url) {
        // A relative string such as "a/b" has no host, so it gives null.
        return Uri.parse(url).getHost();
    }
}
