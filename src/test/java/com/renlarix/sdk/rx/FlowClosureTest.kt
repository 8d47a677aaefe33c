/*
 * Exercises FlowClosure, FlowClosure3, FlowClosure5, FlowClosure10 and observeOn against one
 * source that emits a success, an error and another success. Each result is gathered by the all
 * helper in arrival order, with values and throwables side by side in one list.
 */
package com.renlarix.sdk.rx

import android.os.Looper
import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlowClosureTest {
    private val boom = IllegalStateException("boom")
    /**
     * Emitting 2 after the error lets each test show that an error in the middle does not end the
     * stream.
     */
    private val src = Flow<Int> { it.emit(SuccessResult(1)); it.emit(ErrorResult(boom)); it.emit(SuccessResult(2)) }

    /**
     * Returns the list at once after collect, so results delivered later from another thread or
     * the main looper appear in it afterward. A success adds its value, an error adds its
     * throwable, and on also receives each raw result.
     */
    private fun <T> Flow<T>.all(on: (Either<T>) -> Unit = {}) = mutableListOf<Any?>().also { l ->
        collect(object : FlowCollector<T> {
            override fun emit(value: Either<T>) { l += if (value is SuccessResult) value.value else (value as ErrorResult).value; on(value) }
        })
    }

    @Test
    fun mapsAndPassesErrors() {
        assertEquals(listOf("1!", boom, "2!"), Flow(FlowClosure(src) { "$it!" }).all())
        // check throws for 1, so the first entry must be a new IllegalStateException and not the
        // boom passed through.
        val r = Flow(FlowClosure(src) { check(it > 1); it }).all()
        assertTrue(r[0] is IllegalStateException && r[0] !== boom)
        assertEquals(listOf(boom, 2), r.drop(1))
    }

    @Test
    fun mapsOnlyPassingValues() {
        // Only values passing the predicate are mapped: 1 fails it and stays 1, while 2 passes and
        // becomes 20.
        assertEquals(listOf(1, boom, 20), Flow(FlowClosure10(src, { it > 1 }) { it * 10 }).all())
    }

    @Test
    fun observeOnDeliversOnScheduler() {
        // Four countdowns are expected: one from the probe task on the background scheduler and
        // three from the delivered results. The one-thread set then shows that every delivery
        // shared the probe's thread.
        val latch = CountDownLatch(4)
        val threads = mutableSetOf<Thread>()
        runOnScheduler(Schedulers.BACKGROUND) { threads += Thread.currentThread(); latch.countDown() }
        val r = src.observeOn(Schedulers.BACKGROUND).all { threads += Thread.currentThread(); latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(1, boom, 2), r)
        assertEquals(1, threads.size)
        assertNotSame(Thread.currentThread(), threads.first())
    }

    @Test
    fun collectsSourceOnScheduler() {
        val threads = mutableListOf<Thread>()
        val r = Flow(FlowClosure5(Flow<Int> { threads += Thread.currentThread(); it.emit(SuccessResult(3)) }, Schedulers.MAIN)).all()
        // The source is collected on the main scheduler, so the list stays empty until the main
        // looper is idled.
        assertEquals(listOf<Any>(), r)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(3), r)
        assertEquals(listOf(Looper.getMainLooper().thread), threads)
    }

    @Test
    fun recoversFromErrors() {
        // The recovery function maps the error to its message length, so "boom" gives 4 between 1
        // and 2.
        assertEquals(listOf(1, 4, 2), Flow(FlowClosure3(src) { _, t -> t.message!!.length }).all())
    }
}
