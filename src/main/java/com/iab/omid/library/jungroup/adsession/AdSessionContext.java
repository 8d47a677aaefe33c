package com.iab.omid.library.jungroup.adsession;

import android.webkit.WebView;

import java.util.Collections;
import java.util.List;

/**
 * Context of a session whose creative is the HTML in the ad's web view, so it has no JS source and
 * no verification scripts of its own.
 */
public final class AdSessionContext {
    public final Partner partner;
    public final WebView adView;
    public final String contentUrl;
    public final String customReferenceData;

    public AdSessionContext(Partner partner, WebView adView, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.adView = adView;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public CreativeType getCreativeType() {
        return CreativeType.HTML;
    }

    public WebView getHtmlSource() {
        return this.adView;
    }

    /**
     * Always null, because an HTML creative carries its script in the page.
     */
    public String getJsSource() {
        return null;
    }

    /**
     * An empty list that can't be changed; trying to add to it throws
     * UnsupportedOperationException.
     */
    public List<String> getVerificationScripts() {
        return Collections.emptyList();
    }
}
