package io.bidmachine.analytics.utils;

// Block of work
public interface Executable {
    /**
     * Utils.runCatching drops anything this throws, errors included.
     */
    void execute();
}
