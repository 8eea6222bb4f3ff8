/*
 * Handles a debounced click on the connecting screen: it logs two joined events, opens the home
 * screen, then asks the activity whether to show a rate prompt.
 */
package app.ui.handlers

import android.view.View
import app.common.Logger
import navigation.ActivityNavigator
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

class ConnectingClickListener(
    private val activity: ConnectingStateActivity
) : DebouncedClickListener(800L) {

    override fun onDebouncedClick(view: View) {
        // The first entry records where the activity was opened from. The second logs a fixed
        // value under the same two keys.
        Logger.logJoined(
            StringDecoder.decode("EG8abhdjdA=="),
            StringDecoder.decode("EG8abhdjHV8ddQRjA3McXwNvX2U="),
            activity.originSource
        )
        Logger.logJoined(
            StringDecoder.decode("EG8abhdjdA=="),
            StringDecoder.decode("EG8abhdjHV8ddQRjA3McXwNvX2U="),
            StringDecoder.decode("Emxs")
        )

        // Home is started before the rate prompt is requested, so the prompt comes up while home
        // is opening.
        ActivityNavigator.startActivity(activity, HomeActivity::class.java, null, 6)

        activity.maybeShowRateUs()
    }
}
