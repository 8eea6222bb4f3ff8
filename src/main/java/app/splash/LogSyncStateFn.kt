package app.splash

import app.billing.IapLog
import app.common.AppLog
import iapmodel.ConnectionStatus
import util.StringDecoder

object LogSyncStateFn : Function2<ConnectionStatus, Boolean, Unit> {
    override fun invoke(status: ConnectionStatus, value: Boolean) {
        val tag = IapLog.tag
        AppLog.logTagged(StringDecoder.decode("") + status.value + StringDecoder.decode("") + value, tag)
    }
}
