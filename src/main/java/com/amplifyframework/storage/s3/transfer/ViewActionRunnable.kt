package com.amplifyframework.storage.s3.transfer

import android.view.View
import app.ui.handlers.SurveyThanksAdapter
import app.databinding.RelativeListBinding
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaConstraintLayout

// Runs one deferred action: action selects it, argument is its argument and target the object it acts on.
class ViewActionRunnable(
    val argument: Int,
    val action: Int,
    val target: Any
) : Runnable {
    /**
     * The action code picks one of two unrelated targets, and each branch casts target to its own
     * type, so a wrong pairing of action and target fails with ClassCastException.
     */
    override fun run() {
        when (action) {
            2 -> {
                val listBinding = (target as SurveyThanksAdapter).activity?.binding as RelativeListBinding?
                if (listBinding != null) {
                    val recyclerView = listBinding.recyclerView
                    // surveyVisible is null when there is no layout manager, so the scroll below
                    // is skipped in that case.
                    val surveyVisible = recyclerView?.layoutManager?.let { lm ->
                        val view: View? = lm.findViewByPosition(argument)
                        (view != null) && lm.isViewPartiallyVisible(view, true, true)
                    }
                    // Scroll only when the item is missing or not even partially visible
                    if (surveyVisible == false) {
                        (target.activity?.binding as RelativeListBinding?)?.recyclerView?.scrollToPosition(argument)
                    }
                }
            }
            else -> SafeAreaConstraintLayout.setNavigationBarColor(target as SafeAreaConstraintLayout, argument)
        }
    }
}
