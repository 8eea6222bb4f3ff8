package app.player

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.TimeCountDownView
import util.StringDecoder

class CountDownTextUpdater(private val view: TimeCountDownView, private val onUpdate: ((Boolean, Array<String>) -> Unit)?) : (Boolean, Array<String>) -> Unit {
    override fun invoke(isPurchased: Boolean, times: Array<String>) {
        view.binding.hourText.text = times.getOrNull(0) ?: StringDecoder.l("QzA=")
        view.binding.minuteText.text = times.getOrNull(1) ?: StringDecoder.l("QzA=")
        view.binding.secondText.text = times.getOrNull(2) ?: StringDecoder.l("QzA=")
        onUpdate?.invoke(isPurchased, times)
    }
}
