package app.actions

import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class DelayedLoadingHideLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        entry.binding?.buyLoading?.showLoading(entry)
        entry.binding?.root?.postDelayed(androidx.activity.DebugScreenRunnable(entry, 12), 6000L)
    }
}
