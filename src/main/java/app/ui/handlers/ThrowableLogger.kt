package app.ui.handlers

import app.common.AppLog
import util.StringDecoder

internal object ThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        AppLog.logAndPersistTagged(
            StringDecoder.l("") + throwable.message,
            StringDecoder.l("")
        )
    }
}
