package com.draratix.android.sdk.om

import com.draratix.android.sdk.network.NetworkController
import com.iab.omid.library.jungroup.adsession.Partner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine wrapper class for OM SDK coroutines. This will be responsible for
 * containing the scope in which to call the OM SDK coroutines, as well as an [OmSessionController]
 * for the current open measurement session.
 */
internal class OmScope(
    private val omPartner: Partner,
    networkController: NetworkController,
    private val coroutineScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher
) : CoroutineScope {

    /**
     * Uses the injected scope's context, so cancelling that scope also cancels work started
     * through this one.
     */
    override val coroutineContext get() = coroutineScope.coroutineContext

    private var session: OmSessionController? = null
}
