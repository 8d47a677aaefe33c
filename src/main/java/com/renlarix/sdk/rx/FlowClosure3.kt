/*
 * Recovers from upstream errors: each ErrorResult becomes a success holding what transform builds
 * from the downstream collector and the throwable, and successes pass through as the same object.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

class FlowClosure3<VALUE>(
    private val source: Flow<VALUE>,
    private val transform: (FlowCollector<VALUE>, Throwable) -> VALUE
) : (FlowCollector<VALUE>) -> Unit {

    override fun invoke(emitter: FlowCollector<VALUE>) {
        source.collect(object : FlowCollector<VALUE> {
            override fun emit(value: Either<VALUE>) {
                when (value) {
                    is ErrorResult<VALUE> -> {
                        val exception = value.value
                        // Transform runs first, so anything it emits through the collector goes
                        // out before the replacement, and a throw from it is not caught here.
                        emitter.emit(
                            SuccessResult(
                                transform(
                                    emitter,
                                    exception
                                )
                            )
                        )
                    }
                    is SuccessResult<VALUE> -> emitter.emit(value)
                }
            }
        })
    }
}
