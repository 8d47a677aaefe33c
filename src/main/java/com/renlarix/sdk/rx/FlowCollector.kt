package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

/**
 * Receives each emission of a flow, success or error.
 */
interface FlowCollector<VALUE> {
    /**
     * Called once per emission; errors come as ErrorResult, not as thrown exceptions.
     */
    fun emit(value: Either<VALUE>)
}
