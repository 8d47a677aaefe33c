package com.iab.omid.library.jungroup;

/**
 * Whether measurement has been activated in this process.
 */
public final class InitState {
    /**
     * False until set; nothing in this class sets it.
     */
    public boolean initialized;
}
