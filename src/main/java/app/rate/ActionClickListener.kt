package app.rate

import app.actions.InputDialogFragment
import android.view.View
import app.common.Logger
import app.common.ToastUtil
import app.dialog.BottomStyleDialog
import ads.banner.IapHelper
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CustomSwitchView
import util.StringDecoder

class ActionClickListener(val owner: Any, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = owner as RateAndFeedbackDialog
                if (null != dialog.onOkCallback) {
                    dialog.onOkCallback!!.invoke()
                }
                Logger.logJoined(
                    "ask",
                    "ask_yes_click",
                    dialog.eventLabel
                )
                dialog.dismiss()
                return
            }

            1 -> {
                val outerPlayer = owner as com.google.android.exoplayer2.ui.d_2.a_2
                val exoPlayer = outerPlayer.`this$0$`.x0

                if (null != exoPlayer && exoPlayer.G(29)) {
                    exoPlayer.u(
                        exoPlayer.P().a().b(1).g(
                            1
                        ).a()
                    )
                    val text = outerPlayer.`this$0$`.resources.getString(2132017349)
                    outerPlayer.`this$0$`.f.b[1] = text
                    outerPlayer.`this$0$`.k.dismiss()
                }
                return
            }

            2 -> {
                val inputDialogFragment = owner as InputDialogFragment
                val text = inputDialogFragment.binding?.etInput?.text.toString()
                inputDialogFragment.onConfirm?.invoke(text)
                inputDialogFragment.context?.let {
                    ToastUtil.showToast(it, StringDecoder.decode("lrfG6Ny-jr3AOg==") + text, 0)
                }
                inputDialogFragment.g()
                return
            }

            3 -> {

                val activity = owner as NotificationManagerActivity
                activity.isIapOpened = true
                IapHelper.openIapActivity(activity, 1)
                return
            }

            4 -> {

                val dialog = owner as BottomStyleDialog
                if (dialog.cancelable) {
                    dialog.g()
                }
                return
            }

            else -> {
                (owner as CustomSwitchView).toggle()
            }
        }
    }
}
