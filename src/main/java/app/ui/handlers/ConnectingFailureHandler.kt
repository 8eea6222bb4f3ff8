/*
 * Turns a connection failure into the failed-state view, passing the activity's returnToHome flag
 * on as the argument; the throwable itself is not read.
 */
package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity

class ConnectingFailureHandler(
    private val activity: ConnectingStateActivity
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (activity.returnToHome) {
            activity.showFailedState(true)
        } else {
            activity.showFailedState(false)
        }
    }
}
