/*
 * Checks that moving a web view to another session clears it from the first, that each finish
 * sends finishSession to its own page, and that the main handler and settings observer stay until
 * the last session ends.
 */
package com.iab.omid.library.jungroup.adsession;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import com.iab.omid.library.jungroup.Pages;
import com.iab.omid.library.jungroup.Pages.Page;
import com.iab.omid.library.jungroup.walking.RootViewWalker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSessionTest {
    @Test
    public void finishAndChangeAdView() {
        Pages.activate();
        Page a = new Page(), b = new Page(), x = new Page();
        AdSession s = Pages.start(a), t = Pages.start(b), u = Pages.start(new Page());
        t.changeAdView(x);
        u.changeAdView(x);
        // x was taken by u after t, so t lost its web view.
        assertNull(t.webViewRef.get());
        assertSame(x, u.webViewRef.get());
        s.finish();
        assertTrue(a.js.get(a.js.size() - 1).startsWith("omidBridge.finishSession(\"" + s.sessionId));
        // Two sessions are still active, so the handler remains.
        assertNotNull(RootViewWalker.mainHandler);
        t.finish();
        assertTrue(b.js.get(b.js.size() - 1).startsWith("omidBridge.finishSession(\"" + t.sessionId));
        u.finish();
        assertNull(RootViewWalker.mainHandler);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }
}
