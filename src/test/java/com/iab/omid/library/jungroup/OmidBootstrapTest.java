/*
 * Checks that activation wires the volume observer, context holder and HDMI audio receiver to the
 * application, and that a second initialize call keeps the same observer and adds no second
 * receiver.
 */
package com.iab.omid.library.jungroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.iab.omid.library.jungroup.devicevolume.VolumeObserver;
import com.iab.omid.library.jungroup.internal.ContextHolder;
import com.iab.omid.library.jungroup.internal.VolumeManager;
import com.iab.omid.library.jungroup.utils.HdmiAudioReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OmidBootstrapTest {
    @Test
    public void initializeWiresOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Intent action the HDMI audio receiver listens for, used to find it among the shadow
        // application's receivers.
        Intent hdmi = new Intent("android.media.action.HDMI_AUDIO_PLUG");
        Pages.activate();
        VolumeObserver o = VolumeManager.instance.volumeObserver;
        assertSame(app, o.context);
        assertSame(app, ContextHolder.contextCarrier.context);
        assertTrue(shadowOf(app).getReceiversForIntent(hdmi).get(0) instanceof HdmiAudioReceiver);
        // The initialized flag is still set from activation, so this call is expected to leave the
        // existing wiring as it is.
        OmidBootstrap.initialize(app);
        assertSame(o, VolumeManager.instance.volumeObserver);
        assertEquals(1, shadowOf(app).getReceiversForIntent(hdmi).size());
    }
}
