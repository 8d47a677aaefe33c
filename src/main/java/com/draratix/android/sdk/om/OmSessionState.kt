/*
 * Holds mutable references to an open measurement ad session and its base for a fixed partner;
 * both start null.
 */
package com.draratix.android.sdk.om

import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.adsession.AdSession
import com.iab.omid.library.jungroup.adsession.AdSessionBase

internal class OmSessionState(val partner: Partner) {
    var adSession: AdSession? = null
    var adSessionBase: AdSessionBase? = null
}
