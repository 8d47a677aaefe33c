/*
 * Checks that a view registered with an ad session has its geometry published to the page's script
 * by a periodic walk. After the session finishes, the walk stops and the walker's static main
 * handler is null.
 */
package com.iab.omid.library.jungroup.walking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import com.iab.omid.library.jungroup.Pages;
import com.iab.omid.library.jungroup.Pages.Page;
import com.iab.omid.library.jungroup.adsession.AdSession;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootViewWalkerTest {
    @Test
    public void walkPublishesGeometryUntilFinish() {
        Pages.activate();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View v = new View(activity);
        activity.setContentView(v, new LayoutParams(100, 50));
        Page p = new Page();
        AdSession s = Pages.start(p);
        s.registerAdView(v);
        // Clearing drops what was recorded while the session started and the view was registered,
        // so only walk output is checked.
        p.js.clear();
        // Advancing 200 ms of virtual main-looper time must let at least one walk run, reporting
        // the 100 by 50 layout as shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String js = p.js.toString();
        assertTrue(js, js.contains("setViewGeometry({") && js.contains("\"width\":100") && js.contains("\"height\":50") && js.contains("\"shown\":true"));
        s.finish();
        p.js.clear();
        // A longer 400 ms wait that records nothing shows that no walk is still scheduled after
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(p.js.isEmpty());
        assertNull(RootViewWalker.mainHandler);
    }
}
