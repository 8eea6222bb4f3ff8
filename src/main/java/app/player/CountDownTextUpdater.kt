package app.player

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.TimeCountDownView
import util.StringDecoder

class CountDownTextUpdater(private val view: TimeCountDownView, private val onUpdate: ((Boolean, Array<String>) -> Unit)?) : (Boolean, Array<String>) -> Unit {
    override fun invoke(isPurchased: Boolean, times: Array<String>) {
        view.binding.tvMin.text = times.getOrNull(0) ?: StringDecoder.l("QzA=")
        view.binding.tvSec.text = times.getOrNull(1) ?: StringDecoder.l("QzA=")
        view.binding.tvCs.text = times.getOrNull(2) ?: StringDecoder.l("QzA=")
        onUpdate?.invoke(isPurchased, times)
    }
}
