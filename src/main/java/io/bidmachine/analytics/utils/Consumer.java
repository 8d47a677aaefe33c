package io.bidmachine.analytics.utils;

// Action on a value
public interface Consumer<T> {
    /**
     * Utils.ifNotNull only calls this with a non-null value.
     */
    void accept(T value);
}
