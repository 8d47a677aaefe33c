package com.iab.omid.library.jungroup.walking;

/**
 * The walker's task on the background handler once walking has stopped: it lets go of the views
 * still gathered.
 */
public final class WalkerTask implements Runnable {
    private final RootViewWalker walker;

    public WalkerTask(RootViewWalker walker) {
        this.walker = walker;
    }

    @Override
    public void run() {
        // Drops the map's strong references, so the gathered views can be collected once walking
        // has stopped.
        this.walker.pendingViews.clear();
    }
}
