package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

/** The watch lookup or the store request failed: the result sheet tells failure. */
class WatchLinkErrorCallback(private val activity: SettingsActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        SettingsActivity.showBillingDialog(activity, 1)
    }
}
