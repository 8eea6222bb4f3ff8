package app.actions

import navigation.ActivityNavigator
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity

internal class OpenDevicesSearchAction(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val initIntent = SetIntentModeOneAction
        ActivityNavigator.navigate(
            entry,
            DevicesSearchResultActivity::class.java,
            initIntent,
            4
        )
    }
}
