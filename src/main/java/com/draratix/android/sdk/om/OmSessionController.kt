package com.draratix.android.sdk.om

import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.JsonUtils
import com.iab.omid.library.jungroup.OmidBootstrap
import com.iab.omid.library.jungroup.adsession.AdSession
import com.iab.omid.library.jungroup.adsession.AdSessionConfiguration
import com.iab.omid.library.jungroup.adsession.AdSessionContext
import com.iab.omid.library.jungroup.adsession.CreativeType
import com.iab.omid.library.jungroup.adsession.ImpressionType
import com.iab.omid.library.jungroup.adsession.Owner
import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.utils.Validator
import org.json.JSONObject

/**
 * Controller implementation that is to handle all open measurement setup, lifecycle management, and
 * communication for creating and maintaining an open measurement session
 */
internal class OmSessionController(private val omPartner: Partner, private val sessionData: String) {

    private var adSession: AdSession? = null

    /**
     * Starts an open measurement session
     *
     * @param adView [WebView] with the ad content
     */
    fun startSession(adView: WebView) {
        // start open measurement session
        val data = JSONObject(sessionData)

        // getBoolean throws JSONException when "forVideo" is missing, and that exception is not
        // caught below.
        val forVideo = data.getBoolean("forVideo")
        val customData = JsonUtils.getStringOrNull(data, "customData")

        // Video events are owned by JavaScript only for video sessions; otherwise nobody owns
        // them.
        var videoEventsOwner = Owner.NONE
        if (forVideo) {
            videoEventsOwner = Owner.JAVASCRIPT
        }

        try {
            // These lines will throw an IllegalArgumentException if there is an issue with the
            // supplied partner, webView, or customData
            Validator.checkNotNull("Partner is null", omPartner)
            Validator.checkNotNull("WebView is null", adView)
            // Custom reference data longer than 256 characters is rejected before the session
            // context is built.
            if (customData != null && customData.length > 256) {
                throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
            }
            val adSessionContext: AdSessionContext = AdSessionContext(omPartner, adView, null, customData)

            val adSessionConfiguration: AdSessionConfiguration =
                    AdSessionConfiguration.createAdSessionConfiguration(CreativeType.DEFINED_BY_JAVASCRIPT,
                        ImpressionType.DEFINED_BY_JAVASCRIPT,
                        Owner.JAVASCRIPT,
                        videoEventsOwner)

            // create the ad session
            if (!OmidBootstrap.state.initialized) {
                // This IllegalStateException is not caught by the handler below, so it reaches the
                // caller.
                throw IllegalStateException("Method called before OM SDK activation")
            }
            adSession = AdSession(adSessionConfiguration, adSessionContext)
        } catch (e: IllegalArgumentException) {
            // If creation fails, adSession keeps its earlier value, which is null on a first call,
            // and the calls below are then skipped.
            DraraTixLog.e("Error creating or configuring open measurement ad session: ${e.localizedMessage}")
        }

        // The ad view is registered before the session is started.
        adSession?.registerAdView(adView)
        adSession?.start()
    }

    fun removeFriendlyObstruction(friendlyObstruction: View) {
        try {
            val session = adSession
            if (session != null) {
                // Obstructions are only removed while this flag is false.
                if (!session.isFinished) {
                    // drop the registered obstruction that wraps this view
                    val obstruction = session.trackedViews.firstOrNull { it.viewRef.get() === friendlyObstruction }
                    if (obstruction != null) {
                        session.trackedViews.remove(obstruction)
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error removing registered obstruction with error msg - ${e.localizedMessage}")
        }
    }
}
