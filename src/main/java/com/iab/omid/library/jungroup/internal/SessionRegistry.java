package com.iab.omid.library.jungroup.internal;

import com.iab.omid.library.jungroup.adsession.AdSession;

import java.util.ArrayList;

/**
 * All sessions not yet finished, and those of them that have started.
 */
public final class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();
    public final ArrayList<AdSession> allSessions = new ArrayList<>();
    public final ArrayList<AdSession> activeSessions = new ArrayList<>();

    public static SessionRegistry getInstance() {
        return instance;
    }

    /**
     * Only allSessions grows here. The walker reads activeSessions, so a registered session isn't
     * walked until it is in that list too.
     */
    public void register(AdSession session) {
        this.allSessions.add(session);
    }
}
