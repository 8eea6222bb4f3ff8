package app.ui.handlers

import ads2.AdSourceI
import android.app.Application
import android.content.Context
import app.analytics.LanguagePickerListener
import b.BridgeHelper
import util.StringDecoder
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity

class LanguagePickerCallbackImpl(private val activity: LanguagePickerActivity) : LanguagePickerListener {
    override fun prepare() {
    }

    override fun isEnabled(context: Context, source: String): Boolean {
        return BridgeHelper.isEnabled(context, source)
    }

    override fun update(context: Context, event: String) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val flag = activity
        if (event == flag.key) AdSourceI.loadAd(flag, flag)
    }

    override fun getValue(application: Application?, key: String): String = BridgeHelper.getValue(key)
}
