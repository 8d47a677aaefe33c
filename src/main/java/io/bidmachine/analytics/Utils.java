package io.bidmachine.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import io.bidmachine.analytics.utils.Consumer;
import io.bidmachine.analytics.utils.Executable;

public class Utils {

    // Runs the block, swallowing whatever it throws
    public static void runCatching(Executable block) {
        // Catches Throwable, so errors such as OutOfMemoryError are dropped too, and callers get
        // no sign that the block failed.
        try {
            block.execute();
        } catch (Throwable ignored) {}
    }

    // Whether the app is built debuggable
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // Runs the action on the value unless it is null
    public static <T> void ifNotNull(T value, Consumer<T> action) {
        if (value != null) {
            action.accept(value);
        }
    }
}
