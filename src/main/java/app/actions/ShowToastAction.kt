package app.actions

import app.common.ToastUtil
import wearos.smart.watch.bt.sync.notifier.R
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

class ShowToastAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        ToastUtil.showToastResource(mainEntry, R.string.bt_qq)
    }
}
