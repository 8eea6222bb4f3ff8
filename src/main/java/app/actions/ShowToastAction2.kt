package app.actions

import android.widget.Toast
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

class ShowToastAction2(private val entry: TestMainEntry) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        ToastUtil.showToastResourceDuration(entry, 2132017200, Toast.LENGTH_SHORT)
    }
}
