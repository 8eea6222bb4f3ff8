package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.common.AppState
import app.common.LocaleHelper
import app.common.Logger
import app.common.PrefsWrapper
import app.view.ext.DebouncedClickListener

import navigation.ActivityNavigator

import util.StringDecoder

class LanguageConfirmListener(
    private val list: ArrayList<LanguagePickerActivity.LanguageItem>,
    private val activity: LanguagePickerActivity
) : DebouncedClickListener(800L) {

    override fun onDebouncedClick(view: View) {
        list.firstOrNull { it.selected }?.let { chose ->
            val locale = LocaleHelper.savedLanguage
            if (chose.code != locale) {
                PrefsWrapper.putString(StringDecoder.l(""), chose.code)
                AppState.wrapContext(LocaleWrapper)
                LocaleHelper.localeOverridden = true
                val intent = Intent(activity.toString() + StringDecoder.l(""))
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
            }
        }
        Logger.dispatch(StringDecoder.l(""), StringDecoder.l(""))
        ActivityNavigator.navigate(activity, WelcomeActivity::class.java)
        activity.finish()
    }

}
