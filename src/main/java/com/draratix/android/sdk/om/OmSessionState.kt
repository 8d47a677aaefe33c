package com.draratix.android.sdk.om

import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.adsession.a_2
import com.iab.omid.library.jungroup.adsession.l

/**
 * Both session fields start null and stay null until something sets them.
 */
internal class OmSessionState(val partner: Partner) {
    var adSessionBase: l? = null
    var adSession: a_2? = null
}
