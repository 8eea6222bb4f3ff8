package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ThemeActivity

class OpenThemeActivityAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        ActivityNavigator.navigate(
            mainEntry,
            ThemeActivity::class.java,
            ConfigureIntentExtrasAction
        )
    }
}
