package androidx.activity

import android.view.animation.AccelerateDecelerateInterpolator
import app.bluetooth.sync.SyncState
import app.databinding.PagerScreenBinding
import databinding.ActLanguagePickerBinding
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

/**
 * Runs one of several deferred actions on [target], selected by [actionId].
 */
class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : Runnable {
    /**
     * Any actionId not matched below, including 17 and negative values, falls through to the else
     * branch, so target must then be a PermissionGuideActivity or the cast throws
     * ClassCastException.
     */
    override fun run() {
        when (actionId) {
            18 -> {
                val activity = target as ConnectingStateActivity
                // displayState is set to Idle before setDisplayState runs, so the stored state and
                // the shown state agree.
                activity.setDisplayState(SyncState.Idle.also { activity.displayState = it })
            }
            21 -> {
                val activity = target as LanguagePickerActivity
                val binding = activity.binding as ActLanguagePickerBinding?
                if (binding != null) {
                    val panel = binding.llPop
                    // The panel slides back to translationY 0 over 900 ms and then slides out
                    // again.
                    panel?.animate()
                        ?.translationY(0.0f)
                        ?.setDuration(900L)
                        ?.setInterpolator(AccelerateDecelerateInterpolator())
                        ?.withEndAction(activity::slideOutPanel)
                        ?.start()
                }
            }
            else -> {
                val activity = target as PermissionGuideActivity
                val binding = activity.binding as PagerScreenBinding?
                if (binding != null) {
                    val indicator = binding.pageIndicator
                    if (indicator != null) {
                        // The indicator is moved to the current page with an offset of 0, so it
                        // rests exactly on the guide page index.
                        indicator.setPosition(0.0f, activity.lastPosition)
                    }
                }
            }
        }
    }
}
