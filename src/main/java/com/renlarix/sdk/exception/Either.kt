package com.renlarix.sdk.exception

/**
 * One emission of a flow: either a value or the error that took its place.
 */
sealed class Either<out VALUE>

class SuccessResult<out VALUE>(val value: VALUE) : Either<VALUE>()

/**
 * The field is named value but holds the Throwable; VALUE only matches the flow's type.
 */
class ErrorResult<out VALUE>(val value: Throwable) : Either<VALUE>()
