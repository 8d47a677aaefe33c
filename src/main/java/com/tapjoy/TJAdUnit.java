package com.tapjoy;

/**
 * The ad unit shown in a web view.
 */
public class TJAdUnit {
    /**
     * Events of the ad unit's web view.
     */
    public interface TJAdUnitWebViewListener {
        /**
         * Implementers must provide all three callbacks, since none has a default.
         */
        void onContentReady();

        void onClosed();

        void onClick();
    }
}
