package app.ui.handlers

import app.common.AppLog
import app.common.Logger
import ads.banner.WearableApiHelper
import util.StringDecoder

internal object BillingErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (throwable !is WearableApiHelper.MissingResultException) {
            Logger.logJoined(
                StringDecoder.l(""), StringDecoder.l(""), StringDecoder.l(""), StringDecoder.l(
                    ""
                )
            )
        }
        AppLog.logAndPersistTagged(
            StringDecoder.l("") + throwable.message,
            StringDecoder.l("")
        )
    }
}
