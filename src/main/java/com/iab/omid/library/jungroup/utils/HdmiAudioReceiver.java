package com.iab.omid.library.jungroup.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iab.omid.library.jungroup.internal.VolumeManager;

/**
 * Registered for HDMI audio plug events, which can change the device volume; the volume observer
 * reads it again and sends a changed fraction to the sessions.
 */
public final class HdmiAudioReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // VolumeManager.instance and its observer must both be set before a broadcast arrives,
        // since nothing here checks them.
        VolumeManager.instance.volumeObserver.onChange(false);
    }
}
