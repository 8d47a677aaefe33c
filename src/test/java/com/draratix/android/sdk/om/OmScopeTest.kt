/*
 * Checks that a coroutine launched through OmScope becomes a child of the scope passed in, so
 * cancelling that scope cancels it; awaitCancellation keeps the job running until then.
 */
package com.draratix.android.sdk.om

import com.draratix.android.sdk.network.NetworkController
import com.iab.omid.library.jungroup.adsession.Partner
import kotlinx.coroutines.*
import org.junit.Assert.assertTrue
import org.junit.Test

class OmScopeTest {
    @Test
    fun launchRunsInGivenScope() {
        val given = CoroutineScope(Job() + Dispatchers.Unconfined)
        val job = OmScope(Partner("p", "1"), NetworkController(), given, Dispatchers.IO).launch { awaitCancellation() }
        assertTrue(job.isActive && job in given.coroutineContext[Job]!!.children)
        given.cancel()
        assertTrue(job.isCancelled)
    }
}
