package com.iab.omid.library.jungroup.internal;

/**
 * Holds the app-state monitor shared by the sessions.
 */
public final class ServiceLocator {
    /**
     * Kept apart from SessionTimeTracker's own monitor; each monitor keeps its own activity count.
     */
    public static final AppStateMonitor appStateMonitor = new AppStateMonitor();
}
