package app.actions

import navigation.ActivityNavigator
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity

internal class OpenDevicesSearchModeTwoAction(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val initIntent = SetIntentModeTwoAction
        ActivityNavigator.navigate(
            entry,
            DevicesSearchResultActivity::class.java,
            initIntent,
            4
        )
    }
}
