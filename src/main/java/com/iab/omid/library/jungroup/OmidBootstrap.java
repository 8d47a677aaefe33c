/*
 * Performs one-time global setup of the measurement library from an application Context. It
 * attaches a VolumeObserver to the shared VolumeManager, creating the manager if needed. It also
 * binds the shared app state monitor and caches display density and the window manager in
 * DisplayUtils. It registers a receiver for HDMI audio plug broadcasts, stores the context in
 * ContextHolder, and starts the SessionTimeTracker's own app state monitoring once.
 * AdSession.start later reads and registers the observer attached here, so this should run before
 * any session is started.
 */
package com.iab.omid.library.jungroup;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.view.WindowManager;

import com.iab.omid.library.jungroup.devicevolume.VolumeHelper;
import com.iab.omid.library.jungroup.devicevolume.VolumeObserver;
import com.iab.omid.library.jungroup.devicevolume.VolumeSource;
import com.iab.omid.library.jungroup.devicevolume.VolumeStateReader;
import com.iab.omid.library.jungroup.internal.AppStateMonitor;
import com.iab.omid.library.jungroup.internal.ContextHolder;
import com.iab.omid.library.jungroup.internal.ServiceLocator;
import com.iab.omid.library.jungroup.internal.SessionTimeTracker;
import com.iab.omid.library.jungroup.internal.VolumeManager;
import com.iab.omid.library.jungroup.utils.ContextInitializer;
import com.iab.omid.library.jungroup.utils.DisplayUtils;
import com.iab.omid.library.jungroup.utils.HdmiAudioReceiver;
import com.iab.omid.library.jungroup.utils.Validator;

public abstract class OmidBootstrap {
    /**
     * Shared flag holder; once its initialized field is set, later initialize calls skip all
     * setup.
     */
    public static final InitState state = new InitState();

    public static void initialize(Context context) {
        Context applicationContext = context.getApplicationContext();
        Validator.checkNotNull("Application Context cannot be null", applicationContext);
        if (!state.initialized) {
            state.initialized = true;
            if (VolumeManager.instance == null) {
                VolumeStateReader newStateReader = new VolumeStateReader();
                VolumeSource newVolumeSource = new VolumeSource();
                VolumeManager.instance = new VolumeManager(newVolumeSource, newStateReader);
            }
            VolumeManager volumeManager = VolumeManager.instance;
            VolumeHelper volumeHelper = new VolumeHelper();
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, normally the main thread.
            Handler handler = new Handler();
            volumeManager.volumeObserver = new VolumeObserver(handler, applicationContext, volumeHelper, volumeManager);
            ServiceLocator.appStateMonitor.bind(applicationContext);
            ContextInitializer.initialize(applicationContext);
            DisplayUtils.density = applicationContext.getResources().getDisplayMetrics().density;
            DisplayUtils.windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
            applicationContext.registerReceiver(new HdmiAudioReceiver(), filter);
            ContextHolder.contextCarrier.context = applicationContext.getApplicationContext();
            SessionTimeTracker sessionTimeTracker = SessionTimeTracker.instance;
            if (!sessionTimeTracker.initialized) {
                sessionTimeTracker.appStateMonitor.bind(applicationContext);
                AppStateMonitor appStateMonitor = sessionTimeTracker.appStateMonitor;
                // The tracker is set as listener before monitoring starts, and its appStateDate is
                // copied from the monitor only after startMonitoring.
                appStateMonitor.listener = sessionTimeTracker;
                appStateMonitor.startMonitoring();
                sessionTimeTracker.appStateDate = sessionTimeTracker.appStateMonitor.appStateDate;
                sessionTimeTracker.initialized = true;
            }
        }
    }
}
