package com.iab.omid.library.jungroup.adsession;

/**
 * The measuring partner, by name and version.
 */
public final class Partner {
    public final String name;
    public final String version;

    /**
     * Both values are sent unchanged to the page when a session starts.
     */
    public Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
