/*
 * Test helpers: Page is a WebView that records each script passed to evaluateJavascript instead of
 * running it, and start opens a JavaScript-owned session on a page with a fixed partner.
 */
package com.iab.omid.library.jungroup;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import com.iab.omid.library.jungroup.adsession.*;
import com.iab.omid.library.jungroup.internal.SessionRegistry;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Test pages and sessions; activation is redone for each test's application, after finishing left-over sessions. */
public class Pages {
    public static class Page extends WebView {
        public final List<String> js = new ArrayList<>();

        public Page() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void evaluateJavascript(String s, ValueCallback<String> c) {
            js.add(s);
        }
    }

    public static void activate() {
        // Walks a copy, so the registry's list may change while sessions finish.
        for (AdSession s : new ArrayList<>(SessionRegistry.instance.activeSessions)) s.finish();
        // Clearing the flag makes initialize run its setup again with the current test's
        // application.
        OmidBootstrap.state.initialized = false;
        OmidBootstrap.initialize(RuntimeEnvironment.getApplication());
    }

    public static AdSession start(Page page) {
        // Creative type, impression type and impression owner are all left to JavaScript, and
        // media events have no owner.
        AdSession s = new AdSession(AdSessionConfiguration.createAdSessionConfiguration(CreativeType.DEFINED_BY_JAVASCRIPT,
                ImpressionType.DEFINED_BY_JAVASCRIPT, Owner.JAVASCRIPT, Owner.NONE), new AdSessionContext(new Partner("p", "1"), page, null, null));
        s.start();
        return s;
    }
}
