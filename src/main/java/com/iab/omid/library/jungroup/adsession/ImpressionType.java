package com.iab.omid.library.jungroup.adsession;

/**
 * Kind of impression a session counts.
 */
public enum ImpressionType {
    /**
     * The only value, so every session counts this kind of impression.
     */
    DEFINED_BY_JAVASCRIPT
}
