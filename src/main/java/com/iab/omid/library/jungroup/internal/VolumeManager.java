package com.iab.omid.library.jungroup.internal;

import com.iab.omid.library.jungroup.devicevolume.VolumeObserver;
import com.iab.omid.library.jungroup.devicevolume.VolumeSource;
import com.iab.omid.library.jungroup.devicevolume.VolumeStateReader;

/**
 * Holds the device volume last sent to the sessions and the observer that reads it.
 */
public final class VolumeManager implements AppStateMonitor.Listener {
    /**
     * Must be set before HdmiAudioReceiver gets a broadcast, since the receiver reads it without a
     * check.
     */
    public static VolumeManager instance;
    public final VolumeSource volumeSource;
    public final VolumeStateReader stateReader;
    public VolumeObserver volumeObserver;
    public float volume;
    public SessionRegistry sessionRegistry;

    public VolumeManager(VolumeSource volumeSource, VolumeStateReader stateReader) {
        this.volumeSource = volumeSource;
        this.stateReader = stateReader;
    }

    /** The volume may have changed while the app was away; the observer sends it only if it did. */
    @Override
    public void onAppStateChanged(boolean foreground) {
        // Only a return to the foreground asks for a new reading. Going to the background reads
        // nothing, and volumeObserver must be set by then.
        if (foreground) {
            this.volumeObserver.onChange(false);
        }
    }
}
