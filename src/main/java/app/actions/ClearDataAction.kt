package app.actions

import android.widget.Toast
import app.common.MmkvStore
import app.common.ToastUtil
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

class ClearDataAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        MmkvStore.getMmkv().clearAll()
        val message = StringDecoder.decode("")
        ToastUtil.showToast(mainEntry, message, Toast.LENGTH_SHORT)
    }
}
