package androidx.activity

import android.view.View
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

/**
 * Runs one deferred action on [target], picked by [actionId].
 */
class DebugScreenRunnable(private val target: Any, private val actionId: Int) : Runnable {

    override fun run() {
        when (actionId) {
            // Hides the debug screen's purchase loading overlay again.
            12 -> (target as TestMainEntry).binding?.buyLoading?.visibility = View.GONE
        }
    }
}
