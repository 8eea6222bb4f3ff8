package app.ui.handlers

import ads.banner.WearableApiHelper
import com.google.android.gms.wearable.Node
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

/**
 * Takes the watches found when the guide opens and offers the watch app's store page on the
 * connected watches that do not have it.
 */
class PermissionStateCombiner(
    private val apiHelper: WearableApiHelper,
    activity: PermissionGuideActivity
) : (List<Node>, List<Node>, List<Node>) -> Unit {
    override fun invoke(connected: List<Node>, withApp: List<Node>, withoutApp: List<Node>) {
        if (withoutApp.isEmpty()) return
        apiHelper.openPlayStoreOnWear(withoutApp, {}, ThrowableLogger)
    }
}
