/*
 * Relays every upstream result as is to the downstream collector, running the entire source
 * subscription, rather than each emit, within one runOnScheduler block.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either

class FlowClosure6<VALUE>(
    private val source: Flow<VALUE>,
    private val scheduler: Schedulers
) : (FlowCollector<VALUE>) -> Unit {

    override fun invoke(emitter: FlowCollector<VALUE>) {
        // The upstream collection itself runs on the given scheduler
        runOnScheduler(scheduler) {
            source.collect(object : FlowCollector<VALUE> {
                override fun emit(value: Either<VALUE>) {
                    // Each result is passed straight through, inside that same block.
                    emitter.emit(value)
                }
            })

        }
    }
}
