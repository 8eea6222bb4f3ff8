package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

/** What Home's connect button runs once consent is settled: the connect ([HomeStartupAction2]). */
class HomeConsentAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        HomeStartupAction2(activity).invoke()
    }
}
