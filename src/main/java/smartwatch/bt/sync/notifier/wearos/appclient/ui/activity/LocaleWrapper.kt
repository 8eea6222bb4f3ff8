package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Context

import app.common.LocaleHelper

object LocaleWrapper: (Context)->Context {
    override fun invoke(context: Context): Context =
        LocaleHelper.createLocalizedContext(context)
}
