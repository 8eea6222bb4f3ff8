package app.splash

import app.billing.IapLog
import app.common.AppLog
import util.StringDecoder

object LogErrorFn : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        StringDecoder.setSkusLoaded(false)
        val tag = IapLog.tag
        AppLog.logTagged(StringDecoder.decode("") + e.message, tag)
    }
}
