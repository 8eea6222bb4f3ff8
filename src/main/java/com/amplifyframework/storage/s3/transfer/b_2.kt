package com.amplifyframework.storage.s3.transfer

import android.view.View
import app.ui.handlers.SurveyThanksAdapter
import kc.ErrorReporter
import la.TransferStateController
import app.databinding.RecyclerBinding
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaConstraintLayout

// Runs one deferred action: a selects the action, b is its argument and c the object it acts on.
class b_2(
    val b: Int,
    val a: Int,
    val c: Any
) : Runnable {
    /**
     * The action code a picks one of four unrelated targets, and each branch casts c to its own
     * type, so a wrong pairing of a and c fails with ClassCastException.
     */
    override fun run() {
        val param = b
        val caller = c
        when (a) {
            0 -> TransferManager.b(caller as TransferManager, param)
            1 -> {
                val controller = (caller as TransferStateController.ControllerListener).controller
                when (param) {
                    -2, -3 -> with(controller) {
                        // -2 always sends 0 and moves to state 2; -3 does so only when the current
                        // state has mode 1, otherwise it moves straight to state 3.
                        if ((param == -2) || ((state != null) && (state!!.mode == 1))) {
                            sendCommand(0)
                            changeState(2)
                        } else {
                            changeState(3)
                        }
                    }
                    -1 -> with(controller) {
                        // The command goes out before release so it is sent while the controller
                        // is still live.
                        sendCommand(-1)
                        release()
                    }
                    // Here the state changes before the command, the reverse of the other
                    // branches.
                    1 -> with(controller) {
                        changeState(1)
                        sendCommand(1)
                    }
                    else -> ErrorReporter.report()
                }
            }
            2 -> {
                val ctx = (caller as SurveyThanksAdapter).activity.binding as RecyclerBinding?
                if (ctx != null) {
                    val recyclerView = ctx.recyclerView
                    // surveyVisible is null when there is no layout manager, so the scroll below
                    // is skipped in that case.
                    val surveyVisible = recyclerView?.layoutManager?.let { lm ->
                        val view: View? = lm.findViewByPosition(param)
                        (view != null) && lm.isViewPartiallyVisible(view, true, true)
                    }
                    // Scroll only when the item is missing or not even partially visible
                    if (surveyVisible == false) {
                        (caller.activity.binding as RecyclerBinding?)?.recyclerView?.scrollToPosition(param)
                    }
                }
            }
            else -> SafeAreaConstraintLayout.setNavigationBarColor(caller as SafeAreaConstraintLayout, param)
        }
    }
}
