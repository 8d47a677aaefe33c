package com.tapjoy;

/**
 * Receives the result of a task run for the JS bridge.
 */
public interface TJTaskHandler {
    /**
     * result is untyped; what it holds depends on the task that was run.
     */
    void onComplete(Object result);
}
