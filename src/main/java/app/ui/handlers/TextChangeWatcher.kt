package app.ui.handlers

import android.text.Editable
import android.text.TextWatcher
import app.bluetooth.sync.SyncState
import app.databinding.MainScreenBinding
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import wearos.smart.watch.bt.sync.notifier.R

/**
 * 文本变化统一归口。
 * 输入非空且处于就绪状态时更新首页图标。
 */
class TextChangeWatcher(val activity: HomeActivity, val binding: MainScreenBinding)
    : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
        if (s?.toString().isNullOrEmpty()) return
        if (activity.viewModel.stateLiveData.value == SyncState.Ready) {
            binding.logoImage.setImageResource(R.drawable.home_send_active)
        }
    }
}
