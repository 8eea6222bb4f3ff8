package app.actions

import android.widget.Toast
import app.common.ToastUtil
import wearos.smart.watch.bt.sync.notifier.R
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class ShowErrorToast(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        ToastUtil.showToastResourceDuration(activity, R.string.common_error, Toast.LENGTH_SHORT)
    }
}
