/*
 * Conditionally maps a result flow: each source success is tested with condition, and only values
 * that pass are replaced by transform's output, while the rest are emitted unchanged; upstream
 * errors are forwarded as the same object.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

class FlowClosure10<VALUE1 : VALUE2, VALUE2>(
    private val source: Flow<VALUE1>,
    private val condition: (VALUE1) -> Boolean,
    private val transform: (VALUE1) -> VALUE2
) : (FlowCollector<VALUE2>) -> Unit {

    override fun invoke(emitter: FlowCollector<VALUE2>) {
        source.collect(object : FlowCollector<VALUE1> {
            override fun emit(value: Either<VALUE1>) {
                when (value) {
                    is SuccessResult<VALUE1> -> {
                        // A failing condition or transform is emitted downstream as an error result
                        try {
                            // Example: with condition x > 0 and transform x * 10, a success of 3
                            // is emitted as 30 and -2 as -2.
                            if (condition(value.value)) {
                                val nextValue = transform(value.value)
                                emitter.emit(SuccessResult(nextValue))
                            } else {
                                // Allowed without conversion because VALUE1 is bounded by VALUE2.
                                emitter.emit(SuccessResult(value.value))
                            }
                        } catch (e: Throwable) {
                            emitter.emit(ErrorResult(e))
                        }
                    }
                    is ErrorResult -> {
                        emitter.emit(value)
                    }
                }
            }
        })
    }

}
