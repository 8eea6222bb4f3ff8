package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

/** The store page was opened on the watches lacking the app: the result sheet tells success. */
class WatchLinkSuccessCallback(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() = SettingsActivity.showBillingDialog(activity, 0)
}
