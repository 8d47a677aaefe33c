/*
 * Checks that building a presenter hands the presenter itself to its view through setPresenter;
 * the web view and dialog presenters are empty stubs.
 */
package com.draratix.android.sdk.jsAlertDialog

import org.junit.Assert.assertSame
import org.junit.Test

class JsAlertDialogPresenterTest {
    @Test
    fun registersWithItsView() {
        var set: JsAlertDialogPresenter? = null
        val view = object : JsAlertDialogView {
            override fun setPresenter(presenter: JsAlertDialogPresenter) { set = presenter }
        }
        val p = JsAlertDialogPresenter(view, object : WebViewPresenter {}, object : AdDialogPresenter {})
        assertSame(p, set)
    }
}
