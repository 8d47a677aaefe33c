/*
 * Keeps a static registry of analytics services keyed by name and drives each one through its
 * lifecycle. b(Context) registers the built-in services once, which creates each of them. The
 * configuring a(Context, AnalyticsConfig) also runs once: it passes each matching metric config to
 * its service, enables the registered services, and removes and destroys those that got no config.
 * Registration must come first, or configuration finds no services.
 */
package io.bidmachine.analytics.service;

import android.content.Context;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.Utils;
import io.bidmachine.analytics.entity.AnalyticsMetricConfig;
import io.bidmachine.analytics.entity.Event;
import io.bidmachine.analytics.utils.Supplier;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class c {

    // Guards the one-time registration of services
    private final static AtomicBoolean registered = new AtomicBoolean(false);
    // Guards the one-time configuration of services
    private final static AtomicBoolean configured = new AtomicBoolean(false);

    // Registered services by name
    static final Map<String, a_2> c = new ConcurrentHashMap<>();

    static void a(Context context, Supplier<a_2> serviceBuilder) {
        Utils.runCatching(() -> {
            a_2 analyticsService = serviceBuilder.get();
            analyticsService.a(context);
            // The key is the service's own name, so a later service with the same name replaces
            // the earlier one in the map.
            c.put(analyticsService.b(), analyticsService);
        });
    }

    private static void a(Set<String> keys) {
        for (String key : keys) {
            a_2 analyticsService = c.remove(key);
            if (analyticsService != null) {
                Utils.runCatching(() -> analyticsService.a());
            }
        }
    }

    static void a(Context context) {
        context = context.getApplicationContext();
        for (a_2 service : c.values()) {
            // Only services in DISABLED state react, so a service that was never configured or is
            // already enabled is left as it is.
            service.b(context);
        }
    }

    public static void a(
            Context context,
            AnalyticsConfig analyticsConfig) {
        // compareAndSet lets only the first call through, even across threads; any later config is
        // ignored.
        if (!configured.compareAndSet(false, true)) {
            return;
        }
        // Starts as every registered name. Names matched by a config are taken out, and the names
        // that remain are removed and destroyed after enabling.
        Set<String> toRemoveAndDestroy = new HashSet<>(c.keySet());
        for (AnalyticsMetricConfig metricConfig : analyticsConfig.getAnalyticsMetricConfigList()) {
            String serviceName = metricConfig.getEventName();
            try {
                a_2 service = c.get(serviceName);
                if (service != null) {
                    service.a(new a_2.a_3(metricConfig, new b()));
                    toRemoveAndDestroy.remove(serviceName);
                }
            } catch (Throwable ignored) {}
        }
        // Enabling runs before removal, but unconfigured services are still CREATED, so enabling
        // skips them.
        a(context);
        a(toRemoveAndDestroy);
    }

    public static void b(Context context) {
        if (!registered.compareAndSet(false, true)) {
            return;
        }
        // registered is already set at this point, so on a debuggable build no service is ever
        // registered, even by a later call.
        if (Utils.isDebuggable(context)) {
            return;
        }
        a(context, io.bidmachine.analytics.service.imp.m.a_2::new);
        a(context, io.bidmachine.analytics.service.imp.is.a_2::new);
    }

    private static final class b implements io.bidmachine.analytics.service.b {
        @Override
        public void a(Event event) {
            io.bidmachine.analytics.tracker.b.a(event);
        }
    }
}
