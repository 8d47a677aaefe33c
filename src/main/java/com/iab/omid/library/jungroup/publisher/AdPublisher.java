package com.iab.omid.library.jungroup.publisher;

import android.webkit.WebView;

import com.iab.omid.library.jungroup.adsession.AdSession;
import com.iab.omid.library.jungroup.adsession.AdSessionConfiguration;
import com.iab.omid.library.jungroup.adsession.AdSessionContext;
import com.iab.omid.library.jungroup.internal.ScriptInjector;
import com.iab.omid.library.jungroup.utils.DisplayUtils;
import com.iab.omid.library.jungroup.weakreference.WeakWebView;

import org.json.JSONObject;

/**
 * Talks to the web view of the page that runs a session's measurement script.
 */
public abstract class AdPublisher {
    public final String adSessionId;
    /** Held weakly, so that the publisher does not keep the page alive. */
    WeakWebView webViewRef = new WeakWebView(null);
    private AdSessionConfiguration configuration;

    /**
     * Package-private, so only publishers in this package can extend it.
     */
    AdPublisher(String adSessionId) {
        this.adSessionId = adSessionId;
    }

    /**
     * Null before a page is set, after release, or once the page has been collected.
     */
    public WebView getWebView() {
        return this.webViewRef.get();
    }

    /** Sets the page up; a page that already exists needs nothing. */
    public void initialize() {}

    /**
     * Must run before startSession, which reads every field of the configuration.
     */
    public void configure(AdSessionConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Tells the page that the session started: its id, the partner, the owners and types of the
     * configuration, and the custom reference data (left out when null).
     */
    public void startSession(AdSession adSession, AdSessionContext adSessionContext) {
        JSONObject session = new JSONObject();
        // putJsonValue drops a put that fails. JSONObject.put with a null value removes the key,
        // so a null customReferenceData is left out of the message.
        DisplayUtils.putJsonValue(session, "adSessionId", this.adSessionId);
        DisplayUtils.putJsonValue(session, "partnerName", adSessionContext.partner.name);
        DisplayUtils.putJsonValue(session, "partnerVersion", adSessionContext.partner.version);
        DisplayUtils.putJsonValue(session, "impressionOwner", this.configuration.owner.name());
        DisplayUtils.putJsonValue(session, "mediaEventsOwner", this.configuration.mediaEventsOwner.name());
        DisplayUtils.putJsonValue(session, "creativeType", this.configuration.creativeType.name());
        DisplayUtils.putJsonValue(session, "impressionType", this.configuration.impressionType.name());
        DisplayUtils.putJsonValue(session, "customReferenceData", adSessionContext.customReferenceData);
        // getWebView may return null here; callMethod then drops the call.
        ScriptInjector.instance.callMethod(getWebView(), "startSession", session);
    }

    /** The session's ad view changed; a page of the publisher's own stays as it is. */
    public void detach() {}

    public void release() {
        // Clears only the reference; the page itself is not destroyed here.
        this.webViewRef.clear();
    }
}
