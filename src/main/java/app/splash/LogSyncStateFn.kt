package app.splash

import app.billing.IapLog
import app.common.AppLog
import app.sync.ConnectionStatus
import util.StringDecoder

object LogSyncStateFn : Function2<ConnectionStatus, Boolean, Unit> {
    override fun invoke(status: ConnectionStatus, value: Boolean) {
        val tag = IapLog.getTag()
        AppLog.logValue(StringDecoder.decode("") + status.state + StringDecoder.decode("") + value, tag)
    }
}
