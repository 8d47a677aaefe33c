package com.renlarix.sdk.concurrency

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Where work can run: Android's main thread or the one background thread.
 */
enum class Schedulers {
    MAIN,
    BACKGROUND
}

/**
 * A single thread does all BACKGROUND work, so blocks run one at a time, in the order they were
 * handed in.
 */
private val background = Executors.newSingleThreadExecutor()

/**
 * Hands the block to the given scheduler; it runs later, never on the caller's stack.
 */
fun runOnScheduler(scheduler: Schedulers, block: () -> Unit) {
    when (scheduler) {
        Schedulers.MAIN -> Handler(Looper.getMainLooper()).post(block)
        Schedulers.BACKGROUND -> background.execute(block)
    }
}
