/*
 * Bottom sheet that prompts for a required update. configure stores the update type and message
 * and fills the fragment arguments with a title, a button label chosen by type, a close label, an
 * icon and a false flag, so it must run before the dialog is shown. When the view is created, the
 * app module is asked to start the upgrade, bound to this dialog's lifecycle. bindViews logs an
 * event and installs an onClose handler that logs again. Type 0 logs through Logger together with
 * the stored message, and any other type logs through AnalyticsLogger.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.common.AppState
import app.common.Logger
import smartwatch.bt.sync.notifier.wearos.appclient.App
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Dialog prompting the user to install a required update
 */
class UpdateRequiredDialog : BottomStyleDialog() {
    private var updateType: Int = 0
    private var message: String = StringDecoder.decode("")


    /**
     * Configure dialog for required updates
     */
    fun configure(updateType: Int, message: String) {

        this.updateType = updateType
        this.message = message

        // Type 0 selects the first label, and any other value, such as 1, selects the second.
        val positiveText = if (updateType == 0) util.StringDecoder.getString(2132017940) else util.StringDecoder.getString(2132017942)
        val title = util.StringDecoder.getString(2132017653)
        val closeText = AppState.getContext().resources.getString(2132017181)
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        // This replaces any earlier arguments, so the last call wins. Fragment rules reject
        // setting arguments once the fragment's state is saved, so configure belongs before the
        // dialog is added.
        arguments = Bundle().apply {
            putCharSequence(
                StringDecoder.decode(""), title
            )
            putCharSequence(
                StringDecoder.decode(""), positiveText
            )
            putCharSequence(
                StringDecoder.decode(""), closeText
            )
            putInt(StringDecoder.decode(""), R.mipmap.img_update_required)
            putBoolean(StringDecoder.decode(""), false)
        }
    }
    companion object {
        val TAG: String = StringDecoder.decode("")

        /** Theme the debug screen shows the sheet with. */
        val styleRes: Int = R.style.RateAndFeedbackBottomDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Nothing starts if the fragment has no context yet or appModule is null; lifecycleScope
        // ties the upgrade work to this dialog's lifecycle.
        context?.let { App.appModule?.startUpgrade(it,lifecycleScope) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews() {
        super.bindViews()
        // This branch matches the type check used for the button label in configure, so the logged
        // event fits the label shown.
        if(updateType==0) {
            Logger.logJoined(
                StringDecoder.decode(""),
                StringDecoder.decode(""), this@UpdateRequiredDialog.message
            )
        }else{
            AnalyticsLogger.logDirect("BnAQYQZlNmwPdQljDl8caAh3", Logger, StringDecoder.decode(""))
        }
        // Assigned on every bindViews, so a rebind replaces the handler rather than adding a
        // second one.
        onClose = {
            if(updateType==0) {
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), this@UpdateRequiredDialog.message
                )
            }else{
                AnalyticsLogger.logDirect("BnAQYQZlNmwPdQljDl8MbA5jaw==", Logger, StringDecoder.decode(""))
            }
        }
    }
}
