package app.actions

import android.widget.Toast
import app.common.ToastUtil
import wearos.smart.watch.bt.sync.notifier.R
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class ShowToastResource(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        ToastUtil.showToastResourceDuration(activity, R.string.text_create, Toast.LENGTH_SHORT)
    }
}
