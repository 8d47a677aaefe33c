package com.iab.omid.library.jungroup.adsession;

/**
 * Kind of creative a session measures.
 */
public enum CreativeType {
    DEFINED_BY_JAVASCRIPT,
    /**
     * AdSessionContext always reports this type.
     */
    HTML,
    JAVASCRIPT
}
