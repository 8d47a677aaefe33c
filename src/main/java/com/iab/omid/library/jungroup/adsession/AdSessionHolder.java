/*
 * Holds one AdSession in a final field set at construction.
 */
package com.iab.omid.library.jungroup.adsession;

public final class AdSessionHolder {
    public final AdSession adSession;

    public AdSessionHolder(AdSession adSession) {
        this.adSession = adSession;
    }
}
