package ui.task

import android.widget.FrameLayout
import android.widget.TextView
import app.common.AppLog
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred callbacks on its payloads.
 * @param kind 0: capture progress, 1: forwarded transfer result, 2: transfer listener dispatch, else: ad button label update
 */
class DispatchRunnable(
    val payload1: Any?,
    val payload2: Any?,
    val payload3: Any?,
    val payload4: Any?,
    val kind: Int
) :
    Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val activity = payload1 as LanguagePickerActivity
                val root = payload2 as FrameLayout
                val ref = payload3 as Ref.ObjectRef<String>
                val placeholder = payload4 as String
                runCatching {
                    root.findViewById<TextView>(R.id.ad_action_button)?.apply {
                        text = ref.element
                    }
                }.onFailure { error ->
                    error.printStackTrace()
                    AppLog.logAndPersist(StringDecoder.decode("") + placeholder + StringDecoder.decode(
                        ""
                    ) + error.message)
                }
            }
        }
    }

}
