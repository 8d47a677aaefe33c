/*
 * Drives one analytics service through a lifecycle of EMPTY, CREATED, DISABLED and ENABLED, with
 * DESTROYED reachable from any state but EMPTY. Each final method checks the current state under
 * the lock in a, runs its subclass hook, then moves to the next state. A call made in the wrong
 * state returns without doing anything, so callers must create, then configure, then enable.
 */
package io.bidmachine.analytics.service;

import android.content.Context;

import io.bidmachine.analytics.Utils;
import io.bidmachine.analytics.entity.AnalyticsMetricConfig;

public abstract class a_2 {

    // Metric config and the listener that receives the service's events
    public static class a_3 {
        public final AnalyticsMetricConfig a;
        public final io.bidmachine.analytics.service.b b;

        public a_3(AnalyticsMetricConfig metricConfig, io.bidmachine.analytics.service.b listener) {
            this.a = metricConfig;
            this.b = listener;
        }
    }

    private final Object a = new Object();

    b state = b.EMPTY;

    final void a(Context context) {
        synchronized (a) {
            if (state != b.EMPTY) {
                return;
            }
            // d runs outside any catch, so if it throws, the state stays EMPTY and a later call
            // can try again.
            d(context);
            state = b.CREATED;
        }
    }

    final void b(Context context) {
        synchronized (a) {
            if (state != b.DISABLED) {
                return;
            }
            Utils.runCatching(() -> e(context));
            state = b.ENABLED;
        }
    }

    final void a() {
        synchronized (a) {
            if (state == b.EMPTY || state == b.DESTROYED) {
                return;
            }
            Utils.runCatching(this::c);
            state = b.DESTROYED;
        }
    }

    final void a(a_3 params) {
        synchronized (a) {
            if (state != b.CREATED) {
                return;
            }
            b(params);
            // Parks the service in DISABLED; only a later b(Context) call moves it on to ENABLED.
            state = b.DISABLED;
        }
    }

    protected abstract void b(a_3 params);

    public abstract String b();

    protected abstract void c();

    protected abstract void d(Context context);

    protected abstract void e(Context context);

    // Lifecycle state of a service
    enum b {EMPTY, CREATED, ENABLED, DISABLED, DESTROYED}
}
