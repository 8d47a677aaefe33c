package io.bidmachine.analytics.utils;

// Gives a value
public interface Supplier<T> {
    /**
     * Called each time a value is wanted; nothing here caches the result.
     */
    T get();
}
