package app.splash

import app.billing.IapLog
import app.common.AppLog
import util.StringDecoder

object LogErrorWithCodeFn : Function2<Int, Exception, Unit> {
    override fun invoke(s: Int, e: Exception) {
        val tag = IapLog.tag
        AppLog.logTagged(StringDecoder.decode("") + s + ':' + e.message, tag)
    }
}
