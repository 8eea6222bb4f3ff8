package app.splash

import app.core.DebugTrace
import util.StringDecoder

class TimedCallback(val delayMillis: Long, val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        DebugTrace.logEvent(StringDecoder.decode("")+delayMillis+StringDecoder.decode(""))
        callback.invoke()
    }
}
