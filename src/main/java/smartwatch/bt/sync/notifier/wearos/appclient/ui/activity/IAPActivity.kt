package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Intent
import androidx.viewbinding.ViewBinding
import app.ui.base.RecyclerHolder
import util.StringDecoder

class IAPActivity : RecyclerHolder<ViewBinding>() {

    /** Called when a purchase query has finished: the screen closes once Pro is owned. */
    fun handleCallback() {
        if (StringDecoder.isPro) finish()
    }

    /**
     * Accepts the result and ignores it.
     */
    object IAPBooleanHandler : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = Unit
    }

    /**
     * Holds the activity and forwards to handleCallback each time it is invoked.
     */
    class IAPRefreshAction(private val activity: IAPActivity) : () -> Unit {
        override fun invoke() {
            activity.handleCallback()
        }
    }

    object IAPIntentExtraSetter : (Intent) -> Unit {
        override fun invoke(p1: Intent) {
            // Always puts true under this key.
            p1.putExtra(StringDecoder.decode("HW89YQJEAGECb2c="), true)
        }
    }

    class IAPSecondRefreshAction(private val activity: IAPActivity) : () -> Unit {
        override fun invoke() {
            activity.handleCallback()
        }
    }
}
