package com.amplifyframework.storage.s3.transfer

import android.view.View
import app.ui.handlers.SurveyThanksAdapter
import app.databinding.RelativeListBinding
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaConstraintLayout

// Runs one deferred action: a selects the action, b is its argument and c the object it acts on.
class b_2(
    val b: Int,
    val a: Int,
    val c: Any
) : Runnable {
    /**
     * The action code a picks one of two unrelated targets, and each branch casts c to its own
     * type, so a wrong pairing of a and c fails with ClassCastException.
     */
    override fun run() {
        val param = b
        val caller = c
        when (a) {
            2 -> {
                val ctx = (caller as SurveyThanksAdapter).activity?.binding as RelativeListBinding?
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
                        (caller.activity?.binding as RelativeListBinding?)?.recyclerView?.scrollToPosition(param)
                    }
                }
            }
            else -> SafeAreaConstraintLayout.setNavigationBarColor(caller as SafeAreaConstraintLayout, param)
        }
    }
}
