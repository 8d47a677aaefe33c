/*
 * Registers itself with the given JS alert dialog view as soon as it is constructed.
 */
package com.draratix.android.sdk.jsAlertDialog

internal class JsAlertDialogPresenter(
    private val jsAlertDialogView: JsAlertDialogView,
    private val webViewPresenter: WebViewPresenter,
    private val adDialogPresenter: AdDialogPresenter
) {

    private val callbacks = mutableMapOf<Any, Any>()

    init {
        jsAlertDialogView.setPresenter(this)
    }

}
