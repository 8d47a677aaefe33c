/*
 * Watches system settings and turns changes into device volume updates for active ad sessions.
 * OmidBootstrap creates the observer, AdSession.start seeds lastVolume and registers it with the
 * content resolver, and the last AdSession to finish unregisters it. On a change it recomputes the
 * music stream volume as a fraction. Only if that fraction differs from lastVolume does it store
 * the value in VolumeManager and send setDeviceVolume to every active session's publisher.
 */
package com.iab.omid.library.jungroup.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.iab.omid.library.jungroup.adsession.AdSession;
import com.iab.omid.library.jungroup.internal.ScriptInjector;
import com.iab.omid.library.jungroup.internal.VolumeManager;
import com.iab.omid.library.jungroup.internal.SessionRegistry;
import com.iab.omid.library.jungroup.publisher.AdPublisher;

import java.util.Collections;

public final class VolumeObserver extends ContentObserver {
    public final VolumeHelper volumeHelper;
    public final VolumeManager volumeManager;
    public final AudioManager audioManager;
    public float lastVolume;
    public final Context context;

    public VolumeObserver(Handler handler, Context context, VolumeHelper volumeHelper, VolumeManager volumeManager) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeHelper = volumeHelper;
        this.volumeManager = volumeManager;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int curVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: 3 of 15 gives 0.2; a current value above the max is capped at 1, and a zero max
        // or zero current gives 0.
        float volume = (maxVolume > 0 && curVolume > 0) ? Math.min((float) curVolume / maxVolume, 1.f) : 0.f;
        // Exact float comparison, so a settings change that leaves the volume unchanged sends
        // nothing.
        boolean changed = volume != this.lastVolume;
        if (changed) {
            this.lastVolume = volume;
            volumeManager.volume = volume;
            if (volumeManager.sessionRegistry == null) {
                volumeManager.sessionRegistry = SessionRegistry.instance;
            }
            for (AdSession session : Collections.unmodifiableCollection(volumeManager.sessionRegistry.activeSessions)) {
                AdPublisher publisher = session.publisher;
                ScriptInjector.instance.callMethod(publisher.getWebView(), "setDeviceVolume", volume, publisher.adSessionId);
            }
        }
    }
}
