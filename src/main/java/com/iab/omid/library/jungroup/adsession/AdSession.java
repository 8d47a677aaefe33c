/*
 * Represents one ad measurement session that drives an AdPublisher through its lifecycle and
 * tracks the views registered for it. The constructor picks a publisher by creative type and hands
 * the session to SessionRegistry.register. start adds the session to the registry's active set,
 * and finish removes it from both the active and the full set. The first session to become active
 * starts process-wide services: app state monitoring with VolumeManager as listener, the
 * RootViewWalker main-thread runnables and the VolumeObserver content observer. The last active
 * session to finish stops them again. Volume, last activity and finish events reach the ad script
 * through ScriptInjector calls on the publisher's WebView.
 */
package com.iab.omid.library.jungroup.adsession;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.jungroup.devicevolume.VolumeObserver;
import com.iab.omid.library.jungroup.devicevolume.VolumeSource;
import com.iab.omid.library.jungroup.devicevolume.VolumeStateReader;
import com.iab.omid.library.jungroup.internal.AppStateMonitor;
import com.iab.omid.library.jungroup.internal.ScriptInjector;
import com.iab.omid.library.jungroup.internal.ServiceLocator;
import com.iab.omid.library.jungroup.internal.SessionRegistry;
import com.iab.omid.library.jungroup.internal.SessionTimeTracker;
import com.iab.omid.library.jungroup.internal.TrackedView;
import com.iab.omid.library.jungroup.internal.VolumeManager;
import com.iab.omid.library.jungroup.publisher.AdPublisher;
import com.iab.omid.library.jungroup.publisher.HtmlPublisher;
import com.iab.omid.library.jungroup.publisher.JavaScriptPublisher;
import com.iab.omid.library.jungroup.utils.DisplayUtils;
import com.iab.omid.library.jungroup.utils.Validator;
import com.iab.omid.library.jungroup.walking.RootViewWalker;
import com.iab.omid.library.jungroup.walking.WalkerTask;
import com.iab.omid.library.jungroup.weakreference.WeakWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public final class AdSession extends AdSessionBase {
    public static final int INITIAL_VALUE = 0;
    /**
     * Views added by registerAdView, each at most once; cleared on finish.
     */
    public final ArrayList<TrackedView> trackedViews;
    /**
     * Never null after construction, since the constructor calls setWebView(null); get() and
     * clear() are called on it without a null check.
     */
    public WeakWebView webViewRef;
    /**
     * These flags make start and finish run at most once; isFinished also turns registerAdView and
     * changeAdView into no-ops.
     */
    public boolean isStarted = false;
    public boolean isFinished = false;
    /**
     * Random UUID string, also passed to the publisher created in the constructor.
     */
    public final String sessionId;
    public boolean isActive;
    public boolean isReady;
    public final AdSessionConfiguration configuration;
    public final AdSessionContext adSessionContext;
    public AdPublisher publisher;

    public AdSession(AdSessionConfiguration configuration, AdSessionContext adSessionContext) {
        this.trackedViews = new ArrayList<>();
        this.configuration = configuration;
        this.adSessionContext = adSessionContext;
        this.sessionId = UUID.randomUUID().toString();
        setWebView(null);
        // HTML and JAVASCRIPT creatives get an HtmlPublisher built from the HTML source; every
        // other creative type gets a JavaScriptPublisher with the JS source and verification
        // scripts.
        if (adSessionContext.getCreativeType() == CreativeType.HTML || adSessionContext.getCreativeType() == CreativeType.JAVASCRIPT) {
            this.publisher = new HtmlPublisher(adSessionContext.getHtmlSource(), this.sessionId);
        } else {
            this.publisher = new JavaScriptPublisher(this.sessionId, adSessionContext.getJsSource(), adSessionContext.getVerificationScripts());
        }
        this.publisher.initialize();
        SessionRegistry.getInstance().register(this);
        this.publisher.configure(configuration);
    }

    @Override
    public final void registerAdView(View view) {
        // Once finished, the view list stays empty because registration is ignored.
        if (this.isFinished) {
            return;
        }
        // Linear search comparing each tracked view's stored reference to the given view by
        // identity, so a view already present is not added twice.
        Iterator<TrackedView> iterator = this.trackedViews.iterator();
        TrackedView tv = null;
        while (iterator.hasNext()) {
            TrackedView next = iterator.next();
            if (next.viewRef.get() == view) {
                tv = next;
                break;
            }
        }
        if (tv != null) {
            return;
        }
        this.trackedViews.add(new TrackedView(view));
    }

    public final void setWebView(WebView webView) {
        this.webViewRef = new WeakWebView(webView);
    }

    public final boolean isNativeOwner() {
        return Owner.NATIVE == this.configuration.owner;
    }

    @Override
    public final void start() {
        // Repeat calls return at once, so setup and the volume push happen once per session.
        if (this.isStarted) {
            return;
        }
        this.isStarted = true;
        SessionRegistry sessionRegistry = SessionRegistry.instance;
        // Measured before this session is added, so it is false only for the first session in an
        // empty active set; that session performs the global setup below.
        boolean sessionAlreadyRegistered = sessionRegistry.activeSessions.size() > 0;
        // Added before the volume broadcast below, so this session is among the receivers.
        sessionRegistry.activeSessions.add(this);
        if (!sessionAlreadyRegistered) {
            if (VolumeManager.instance == null) {
                VolumeStateReader volumeStateReader = new VolumeStateReader();
                VolumeSource volumeSource = new VolumeSource();
                VolumeManager.instance = new VolumeManager(volumeSource, volumeStateReader);
            }
            VolumeManager volumeManager = VolumeManager.instance;
            AppStateMonitor appStateMonitor = ServiceLocator.appStateMonitor;
            appStateMonitor.listener = volumeManager;
            appStateMonitor.startMonitoring();
            // A null handler means the walker is not running; finish resets it to null when the
            // last session ends, so a later first session posts the start runnable and, 200 ms
            // later, the walk runnable again.
            if (RootViewWalker.mainHandler == null) {
                RootViewWalker.mainHandler = new Handler(Looper.getMainLooper());
                RootViewWalker.mainHandler.post(RootViewWalker.startRunnable);
                RootViewWalker.mainHandler.postDelayed(RootViewWalker.walkRunnable, 200L);
            }
            VolumeObserver volumeObserver = volumeManager.volumeObserver;
            // Volume is sent as a fraction, e.g. 7 of 15 gives about 0.467, and a zero max or zero
            // current gives 0.
            int streamVolume = volumeObserver.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int streamMaxVolume = volumeObserver.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Music stream volume as a fraction of its maximum, capped at 1
            float currentVolume;
            if (streamMaxVolume > 0 && streamVolume > 0) {
                currentVolume = (float) streamVolume / streamMaxVolume;
                if (currentVolume > 1.0F) {
                    currentVolume = 1.0F;
                }
            } else {
                currentVolume = 0.0F;
            }
            // Seeding lastVolume lets VolumeObserver.onChange skip notifications whose computed
            // volume equals this value.
            volumeObserver.lastVolume = currentVolume;
            VolumeManager observerManager = volumeObserver.volumeManager;
            observerManager.volume = currentVolume;
            if (observerManager.sessionRegistry == null) {
                observerManager.sessionRegistry = sessionRegistry;
            }
            for (AdSession session : Collections.unmodifiableCollection(observerManager.sessionRegistry.activeSessions)) {
                AdPublisher sessionPublisher = session.publisher;
                ScriptInjector.instance.callMethod(sessionPublisher.getWebView(), "setDeviceVolume", currentVolume, sessionPublisher.adSessionId);
            }
            // With notifyForDescendants set to true, the observer is told of changes to any URI
            // under Settings.System.
            volumeObserver.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        }
        // Ensures a manager exists before its volume is read, including when this session skipped
        // the setup branch.
        if (VolumeManager.instance == null) {
            VolumeStateReader volumeStateReader = new VolumeStateReader();
            VolumeSource volumeSource = new VolumeSource();
            VolumeManager.instance = new VolumeManager(volumeSource, volumeStateReader);
        }
        float volume = VolumeManager.instance.volume;
        AdPublisher adPublisher = this.publisher;
        ScriptInjector scriptInjector = ScriptInjector.instance;
        // Every starting session gets the current volume here, so the first one receives
        // setDeviceVolume twice.
        scriptInjector.callMethod(adPublisher.getWebView(), "setDeviceVolume", volume, adPublisher.adSessionId);
        Date lastActivityDate = SessionTimeTracker.instance.lastActivityDate;
        // The timestamp is sent in milliseconds, and only when SessionTimeTracker has recorded a
        // last activity date.
        if (lastActivityDate != null) {
            JSONObject lastActivity = new JSONObject();
            DisplayUtils.putJsonValue(lastActivity, "timestamp", lastActivityDate.getTime());
            scriptInjector.callMethod(adPublisher.getWebView(), "setLastActivity", lastActivity);
        }
        // The publisher starts the session only after volume and last activity have been sent to
        // its WebView.
        this.publisher.startSession(this, this.adSessionContext);
    }

    @Override
    public final void finish() {
        // Later calls do nothing, since the first call releases the publisher and sets it to null.
        if (this.isFinished) {
            return;
        }
        this.webViewRef.clear();
        this.trackedViews.clear();
        this.isFinished = true;
        AdPublisher adPublisher = this.publisher;
        // finishSession is sent while the publisher still exists, before it is released below.
        ScriptInjector.instance.callMethod(adPublisher.getWebView(), "finishSession", adPublisher.adSessionId);
        SessionRegistry sessionRegistry = SessionRegistry.instance;
        boolean hadActiveSessions = sessionRegistry.activeSessions.size() > 0;
        sessionRegistry.allSessions.remove(this);
        sessionRegistry.activeSessions.remove(this);
        // Teardown runs only when the active set goes from at least one session to none. Finishing
        // a never-started session while others are active leaves the shared services running.
        if (hadActiveSessions && sessionRegistry.activeSessions.size() <= 0) {
            if (VolumeManager.instance == null) {
                VolumeStateReader volumeStateReader = new VolumeStateReader();
                VolumeSource volumeSource = new VolumeSource();
                VolumeManager.instance = new VolumeManager(volumeSource, volumeStateReader);
            }
            VolumeManager volumeManager = VolumeManager.instance;
            RootViewWalker rootViewWalker = RootViewWalker.instance;
            Handler handler = RootViewWalker.mainHandler;
            if (handler != null) {
                // Removing the walk runnable and nulling mainHandler lets the next first-started
                // session restart the walker in start.
                handler.removeCallbacks(RootViewWalker.walkRunnable);
                RootViewWalker.mainHandler = null;
            }
            rootViewWalker.pendingViews.clear();
            RootViewWalker.backgroundHandler.post(new WalkerTask(rootViewWalker));
            AppStateMonitor appStateMonitor = ServiceLocator.appStateMonitor;
            // Monitoring stops and VolumeManager no longer gets app state events; the observer
            // registered in start is then unregistered.
            appStateMonitor.monitoring = false;
            appStateMonitor.listener = null;
            VolumeObserver volumeObserver = volumeManager.volumeObserver;
            volumeObserver.context.getContentResolver().unregisterContentObserver(volumeObserver);
        }
        this.publisher.release();
        this.publisher = null;
    }

    @Override
    public final void changeAdView(WebView webView) {
        if (this.isFinished) {
            return;
        }
        Validator.checkNotNull("AdView is null", webView);
        // Passing the current WebView again is a no-op, so the publisher is detached only on a
        // real change.
        if (this.webViewRef.get() == webView) {
            return;
        }
        setWebView(webView);
        this.publisher.detach();
        // Any other registered session holding the same WebView drops its reference, so the
        // WebView ends up tied to this session alone.
        for (AdSession adSession : Collections.unmodifiableCollection(SessionRegistry.instance.allSessions)) {
            if (adSession != this && adSession.webViewRef.get() == webView) {
                adSession.webViewRef.clear();
            }
        }
    }
}
