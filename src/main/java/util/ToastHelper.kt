package util

import android.content.Context
import app.common.ToastUtil
import wearos.smart.watch.bt.sync.notifier.R

/** The watch screens' short messages, through [ToastUtil]. */
object ToastHelper {

    fun showToast(context: Context?, resId: Int) = ToastUtil.showToastResource(context, resId)

    fun showSuccess(context: Context?) = showToast(context, R.string.str_send_success)
}
