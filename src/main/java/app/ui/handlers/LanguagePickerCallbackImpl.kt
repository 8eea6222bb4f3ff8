package app.ui.handlers

import ads2.AdSourceI
import android.app.Application
import android.content.Context
import app.analytics.LanguagePickerListener
import app.language.LanguageUtils
import util.StringDecoder
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity

class LanguagePickerCallbackImpl(private val activity: LanguagePickerActivity) : LanguagePickerListener {
    override fun onStart() {
    }

    override fun isSelected(context: Context, source: String): Boolean {
        return LanguageUtils.isSelected(context, source)
    }

    override fun onSelected(context: Context, event: String) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val flag = activity
        if (event == flag.key) AdSourceI.provider.loadAd(flag, flag)
    }

    override fun getDisplayName(application: Application, key: String): String = LanguageUtils.getDisplayName(key)
}
