package com.iab.omid.library.jungroup.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Date;

/**
 * Learns from the activities' lifecycle when the app goes to the background and comes back, and
 * tells its listener while monitoring.
 */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public Listener listener;
    public boolean monitoring;
    /** When the app entered its current state, or when the monitor was bound. */
    public Date appStateDate;
    private int startedActivities;

    /**
     * Told when the app goes to the background or comes back to the foreground.
     */
    public interface Listener {
        void onAppStateChanged(boolean foreground);
    }

    /**
     * Takes the application context, so any context works here.
     */
    public void bind(Context context) {
        this.appStateDate = new Date();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public void startMonitoring() {
        this.monitoring = true;
    }

    private void changeState(boolean foreground) {
        this.appStateDate = new Date();
        // The date changes even while not monitoring. The listener is told only after
        // startMonitoring, and it must be set by then, or this call throws.
        if (this.monitoring) {
            this.listener.onAppStateChanged(foreground);
        }
    }

    /** The first started activity brings the app to the foreground. */
    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so only the step from 0 to 1 brings the app to the foreground. For
        // example, in a switch from A to B, B starts before A stops, so the count goes 1, 2, 1 and
        // no background is reported.
        if (this.startedActivities++ == 0) {
            changeState(true);
        }
    }

    /** Once no activity is started, the app is in the background. */
    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement, so only the step from 1 to 0 sends the app to the background.
        if (--this.startedActivities == 0) {
            changeState(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
