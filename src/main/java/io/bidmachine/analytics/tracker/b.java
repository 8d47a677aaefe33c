package io.bidmachine.analytics.tracker;

import io.bidmachine.analytics.entity.Event;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Tracker: keeps the events it is given, in order
public class b {

    /**
     * Copy-on-write, so a() can be iterated while other threads add events; each add copies the
     * list.
     */
    private static final List<Event> events = new CopyOnWriteArrayList<>();

    public static void a(Event event) {
        events.add(event);
    }

    // Events tracked so far, oldest first
    public static List<Event> a() {
        return Collections.unmodifiableList(events);
    }
}
