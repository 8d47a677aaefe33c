package com.iab.omid.library.jungroup.internal;

import java.util.Date;

/**
 * Records, from its own app-state monitor, when the app was last active.
 */
public final class SessionTimeTracker implements AppStateMonitor.Listener {
    public static final SessionTimeTracker instance = new SessionTimeTracker();
    public boolean initialized;
    public final AppStateMonitor appStateMonitor = new AppStateMonitor();
    public Date appStateDate;
    public Date lastActivityDate;

    /** Going to the background and coming back both find the app active at that moment. */
    @Override
    public void onAppStateChanged(boolean foreground) {
        // changeState sets the monitor's date just before it calls the listener, so both fields
        // hold the moment of the change.
        this.appStateDate = this.appStateMonitor.appStateDate;
        this.lastActivityDate = this.appStateDate;
    }
}
