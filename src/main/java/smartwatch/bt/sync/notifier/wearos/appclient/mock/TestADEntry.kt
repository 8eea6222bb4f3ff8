package smartwatch.bt.sync.notifier.wearos.appclient.mock

import app.ui.base.RecyclerHolder
import binding.ActivityTestAdBinding

/**
 * Debug screen of the ad test actions; shows the number inputs they read.
 */
class TestADEntry : RecyclerHolder<ActivityTestAdBinding>() {

    override fun createBinding(): ActivityTestAdBinding = ActivityTestAdBinding.inflate(layoutInflater)

    class ActionItem(val action: () -> Unit)
}
