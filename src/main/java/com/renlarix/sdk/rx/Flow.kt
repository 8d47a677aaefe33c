package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers

/**
 * A cold flow: each collect runs the block again with the given collector.
 */
class Flow<VALUE>(private val block: (FlowCollector<VALUE>) -> Unit) {

    fun collect(collector: FlowCollector<VALUE>) {
        // Runs on the caller's thread, right away; observeOn is the only way to move the
        // emissions.
        block(collector)
    }

    /**
     * Delivers each emission on the given scheduler.
     */
    fun observeOn(scheduler: Schedulers): Flow<VALUE> = Flow(FlowClosure2(this, scheduler))
}
