package com.iab.omid.library.jungroup.adsession;

/**
 * Side that reports a kind of event: the app, the page's script, or nobody.
 */
public enum Owner {
    NATIVE,
    JAVASCRIPT,
    /**
     * Neither the app nor the page's script reports events of this kind.
     */
    NONE
}
