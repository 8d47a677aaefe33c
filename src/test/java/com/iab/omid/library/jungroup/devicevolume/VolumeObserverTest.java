/*
 * Checks that a change in device volume reaches each started ad session's page as one
 * setDeviceVolume call carrying that session's id. The change can come from calling the volume
 * observer directly or from an HDMI audio plug broadcast.
 */
package com.iab.omid.library.jungroup.devicevolume;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import com.iab.omid.library.jungroup.Pages;
import com.iab.omid.library.jungroup.Pages.Page;
import com.iab.omid.library.jungroup.adsession.AdSession;
import com.iab.omid.library.jungroup.internal.VolumeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {
    @Test
    public void changedVolumeReachesEveryPage() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager am = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        Pages.activate();
        Page a = new Page(), b = new Page();
        AdSession s = Pages.start(a), t = Pages.start(b);
        // Clearing here drops the scripts recorded while the sessions started, so only volume
        // calls are compared.
        a.js.clear();
        b.js.clear();
        VolumeObserver o = VolumeManager.instance.volumeObserver;
        // A fifth of stream 3's maximum is expected to be reported as 0.2.
        am.setStreamVolume(3, am.getStreamMaxVolume(3) / 5, 0);
        // Calling onChange twice with the volume unchanged still leaves exactly one call per page,
        // so an unchanged level is not sent again.
        o.onChange(false);
        o.onChange(false);
        assertEquals("[omidBridge.setDeviceVolume(0.2,\"" + s.sessionId + "\")]", a.js.toString());
        assertEquals("[omidBridge.setDeviceVolume(0.2,\"" + t.sessionId + "\")]", b.js.toString());
        am.setStreamVolume(3, 0, 0);
        app.sendBroadcast(new Intent("android.media.action.HDMI_AUDIO_PLUG"));
        // The broadcast is handled on the main looper, which must be idled before the second
        // recorded call at index 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.js.get(1).startsWith("omidBridge.setDeviceVolume(0.0,"));
        s.finish();
        t.finish();
    }
}
