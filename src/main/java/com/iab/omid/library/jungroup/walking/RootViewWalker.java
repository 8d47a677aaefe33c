package com.iab.omid.library.jungroup.walking;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.iab.omid.library.jungroup.adsession.AdSession;
import com.iab.omid.library.jungroup.internal.ScriptInjector;
import com.iab.omid.library.jungroup.internal.SessionRegistry;
import com.iab.omid.library.jungroup.internal.TrackedView;
import com.iab.omid.library.jungroup.publisher.AdPublisher;
import com.iab.omid.library.jungroup.utils.DisplayUtils;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Walks the tracked views of the active sessions on the main thread every 200 ms while
 * {@link #mainHandler} is set, and sends each view's geometry to its session's page.
 */
public final class RootViewWalker {
    public static final RootViewWalker instance = new RootViewWalker();
    /** Set while walking; the sessions set and clear it. */
    public static Handler mainHandler;
    /**
     * The walker's own background thread; WalkerTask runs on it to let go of the gathered views.
     */
    public static final Handler backgroundHandler;
    /** Gathers the views for the first walk. */
    public static final Runnable startRunnable = () -> instance.gatherViews();
    /** Sends the gathered views' geometry, gathers the views again and comes back in 200 ms. */
    public static final Runnable walkRunnable = new Runnable() {
        @Override
        public void run() {
            instance.walk();
            // Checked after each walk, so clearing mainHandler stops the loop after at most one
            // more walk.
            if (mainHandler != null) {
                mainHandler.postDelayed(this, 200L);
            }
        }
    };
    /** Views gathered for the next walk, each with the session whose page gets its geometry. */
    public final ConcurrentHashMap<View, AdSession> pendingViews = new ConcurrentHashMap<>();

    static {
        // Started in the static initializer, so the thread exists as soon as the class loads.
        HandlerThread thread = new HandlerThread("RootViewWalker");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
    }

    private void gatherViews() {
        // Rebuilt from scratch each time, so views of sessions that are no longer active drop out.
        this.pendingViews.clear();
        for (AdSession session : SessionRegistry.instance.activeSessions) {
            for (TrackedView trackedView : session.trackedViews) {
                // Collected views are skipped. A view tracked by two sessions keeps only the
                // session that comes later, since put replaces the earlier one.
                View view = trackedView.viewRef.get();
                if (view != null) {
                    this.pendingViews.put(view, session);
                }
            }
        }
    }

    /**
     * Position on screen and size in dp, e.g. 100 px at density 2 give 50, and whether the view is
     * shown. Sessions finished since the gathering are skipped.
     */
    private void walk() {
        int[] location = new int[2];
        for (Map.Entry<View, AdSession> entry : this.pendingViews.entrySet()) {
            AdSession session = entry.getValue();
            // A session can finish after its views were gathered and still be in the map.
            if (session.isFinished) {
                continue;
            }
            View view = entry.getKey();
            // The same array is reused for every view; each call overwrites both entries.
            view.getLocationOnScreen(location);
            float density = DisplayUtils.density;
            JSONObject geometry = new JSONObject();
            // For example, x = 300 px at density 1.5 gives 200.0. A density of 0 gives infinity or
            // NaN, which JSON rejects, so that key is left out.
            DisplayUtils.putJsonValue(geometry, "x", location[0] / density);
            DisplayUtils.putJsonValue(geometry, "y", location[1] / density);
            DisplayUtils.putJsonValue(geometry, "width", view.getWidth() / density);
            DisplayUtils.putJsonValue(geometry, "height", view.getHeight() / density);
            DisplayUtils.putJsonValue(geometry, "shown", view.isShown());
            AdPublisher publisher = session.publisher;
            // The session's id goes in as the second argument, after the geometry.
            ScriptInjector.instance.callMethod(publisher.getWebView(), "setViewGeometry", geometry, publisher.adSessionId);
        }
        // Gathering after sending means the next walk, 200 ms later, sends the views gathered now.
        gatherViews();
    }
}
