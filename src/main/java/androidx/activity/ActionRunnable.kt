package androidx.activity

import android.view.animation.AccelerateDecelerateInterpolator
import databinding.ActLanguagePickerBinding
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity

/**
 * Runs one of several deferred actions on [target], selected by [actionId].
 */
class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : Runnable {
    override fun run() {
        when (actionId) {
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
        }
    }
}
