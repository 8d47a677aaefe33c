package com.draratix.android.sdk.jsAlertDialog

/**
 * Presenter of the ad web view that a JS alert dialog belongs to.
 */
internal interface WebViewPresenter
