package com.draratix.android.sdk.jsAlertDialog

/**
 * The view of a JS alert dialog; it is given the presenter that drives it.
 */
internal interface JsAlertDialogView {
    /**
     * The given presenter drives this view from then on.
     */
    fun setPresenter(presenter: JsAlertDialogPresenter)
}
