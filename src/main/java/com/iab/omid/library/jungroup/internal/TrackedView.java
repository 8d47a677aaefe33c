package com.iab.omid.library.jungroup.internal;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view a session tracks, held weakly.
 */
public final class TrackedView {
    public final WeakReference<View> viewRef;

    public TrackedView(View view) {
        // Held weakly, so a tracked view can be collected; the walker then skips it.
        this.viewRef = new WeakReference<>(view);
    }
}
