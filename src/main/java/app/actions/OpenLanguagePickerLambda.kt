package app.actions

import navigation.ActivityNavigator
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity

internal class OpenLanguagePickerLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        ActivityNavigator.startActivity(entry, LanguagePickerActivity::class.java, null, 6)
    }
}
