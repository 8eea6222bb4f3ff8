/*
 * Dispatches a click to one of several owners, chosen by the action code: the rate dialog's Yes
 * button, an input dialog's submit, an upgrade prompt in NotificationManagerActivity, a
 * BottomStyleDialog confirm, or a CommonSwitch toggle. Each branch casts the owner to the type its
 * code expects, so a mismatched owner and code pair throws ClassCastException on click.
 */
package app.rate

import app.actions.InputDialogFragment
import android.view.View
import app.common.Logger
import app.common.ToastUtil
import app.dialog.BottomStyleDialog
import ads.banner.IapHelper
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CommonSwitch
import util.StringDecoder

class ActionClickListener(val owner: Any, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Code 1 has no branch of its own, so it and any other unlisted code fall through to the
        // CommonSwitch branch.
        when (action) {
            0 -> {
                val dialog = owner as RateAndFeedbackDialog
                // The callback runs before the event is logged and the dialog is dismissed.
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

            2 -> {
                val inputDialogFragment = owner as InputDialogFragment
                // If binding or etInput is null, toString on the null value yields the text
                // "null", and that text is then submitted.
                val text = inputDialogFragment.binding?.etInput?.text.toString()
                inputDialogFragment.onSubmit?.invoke(text)
                inputDialogFragment.context?.let {
                    ToastUtil.showToast(it, StringDecoder.decode("lrfG6Ny-jr3AOg==") + text, 0)
                }
                inputDialogFragment.dismiss()
                return
            }

            3 -> {

                val activity = owner as NotificationManagerActivity
                activity.shownFlag = true
                IapHelper.openIapActivity(activity, 1)
                return
            }

            4 -> {

                val dialog = owner as BottomStyleDialog
                dialog.confirmAction?.invoke()
                // A non-cancelable dialog stays open after its confirm action runs.
                if (dialog.cancelable) {
                    dialog.close()
                }
                return
            }

            else -> {
                (owner as CommonSwitch).toggle()
            }
        }
    }
}
