package app.actions

import app.common.ToastUtil
import wearos.smart.watch.bt.sync.notifier.R
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class ShowDialogResource(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        ToastUtil.showToastResource(activity, R.string.text_iap_title)
    }
}
