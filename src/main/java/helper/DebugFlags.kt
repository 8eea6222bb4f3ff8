package helper

import android.content.Context
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.TermsOfUseActivity

object DebugFlags {
    /** Shows the web page [url] under the title [title], on a bar of [color]. */
    @JvmStatic
    fun showToast(context: Context, title: String, url: String, color: Int) {
        TermsOfUseActivity.start(context, url, title, color)
    }
}
