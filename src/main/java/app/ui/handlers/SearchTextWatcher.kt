package app.ui.handlers

import android.text.Editable
import android.text.TextWatcher
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import util.StringDecoder

class SearchTextWatcher(
    val activity: NotificationManagerActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val keyword = s?.toString()
        if (keyword.isNullOrEmpty()) {
            StringDecoder.decode("GGV5")
            activity.adapter?.keyword = ""
            activity.adapter?.submitList(activity.appInfoList)
        } else {
            val searchList = activity.appInfoList?.filter { it.appName.contains(keyword, true) }
            activity.adapter?.keyword = keyword
            activity.adapter?.submitList(searchList)
        }
    }
}
