/*
 * Turns each upstream error into a success carrying the value transform returns for the downstream
 * collector and the throwable, and forwards successes untouched.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

class FlowClosure4<VALUE>(
    private val source: Flow<VALUE>,
    private val transform: (FlowCollector<VALUE>, Throwable) -> VALUE
) : (FlowCollector<VALUE>) -> Unit {

    override fun invoke(emitter: FlowCollector<VALUE>) {
        source.collect(object : FlowCollector<VALUE> {
            override fun emit(value: Either<VALUE>) {
                when (value) {
                    is ErrorResult<VALUE> -> {
                        val exception = value.value

                        // There is no try here: if transform throws, the exception propagates out
                        // of emit to its caller in the source.
                        val result: VALUE = transform(emitter, exception)

                        emitter.emit(SuccessResult(result))
                    }
                    is SuccessResult<VALUE> -> emitter.emit(value)
                }
            }
        })
    }
}
