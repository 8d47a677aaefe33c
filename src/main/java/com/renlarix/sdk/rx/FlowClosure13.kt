/*
 * Forwards every upstream result, success or error, unchanged, and wraps each single downstream
 * emit in a runOnScheduler block for the given scheduler.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either

internal class FlowClosure13<VALUE>(
    private val source: Flow<VALUE>,
    private val scheduler: Schedulers
) : (FlowCollector<VALUE>) -> Unit {

    override fun invoke(emitter: FlowCollector<VALUE>) {
        // Subscribing to the source happens directly in invoke.
        source.collect(object : FlowCollector<VALUE> {
            override fun emit(value: Either<VALUE>) {
                runOnScheduler(scheduler) {
                    emitter.emit(value)
                }
            }
        })
    }
}
