package callback

import smartwatch.bt.sync.notifier.wearos.btframe.logd

/** Told whether Home's test message was written to the watch's socket; it logs the outcome. */
class MsgRequestCallback : MessageListener {
    override fun onMessage(s: String?) = logd("test message written")

    override fun onError(e: Exception?) {
        e?.printStackTrace()
    }
}
