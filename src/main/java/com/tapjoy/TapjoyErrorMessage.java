/*
 * Pairs an error kind with its message and renders both as one string, such as
 * Type=SDK_ERROR;Message=timeout, which TapjoyLog.e writes.
 */
package com.tapjoy;

/**
 * An error with its kind, for logging.
 */
public final class TapjoyErrorMessage {
    public enum ErrorType {
        SDK_ERROR
    }

    public final ErrorType type;
    public final String message;

    public TapjoyErrorMessage(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Type=" + this.type + ";Message=" + this.message;
    }
}
