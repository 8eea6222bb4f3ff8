package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

/** Some of the guide's permissions were refused: the permission guide sheet shows ([PermissionRequestResult]). */
class HomePermissionDeniedAction(
    private val activity: HomeActivity,
    private val permissions: Array<String>
) : (Array<String>) -> Unit {
    override fun invoke(denied: Array<String>) {
        PermissionRequestResult(activity, permissions).invoke(denied)
    }
}
