package com.draratix.android.sdk.jsAlertDialog

/**
 * Presenter of the ad's dialogs.
 */
internal interface AdDialogPresenter
