/*
 * Maps a result flow: each source success goes through transform and is emitted as a success, and
 * each upstream error is re-emitted as an error carrying the same throwable.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

class FlowClosure<VALUE1, VALUE2>(
    private val source: Flow<VALUE1>,
    private val transform: (VALUE1) -> VALUE2
) : (FlowCollector<VALUE2>) -> Unit {

    override fun invoke(emitter: FlowCollector<VALUE2>) {
        source.collect(object : FlowCollector<VALUE1> {
            override fun emit(value: Either<VALUE1>) {
                when (value) {
                    is SuccessResult<VALUE1> -> {
                        // A failing transform is emitted downstream as an error result
                        try {
                            val transformedValue = transform(value.value)
                            // Because this is inside the try, a throw from the downstream emit is
                            // also caught and re-emitted as an error.
                            emitter.emit(SuccessResult(transformedValue))
                        } catch (e: Throwable) {
                            emitter.emit(ErrorResult(e))
                        }
                    }
                    is ErrorResult -> emitter.emit(ErrorResult(value.value))
                }
            }
        })
    }

}
