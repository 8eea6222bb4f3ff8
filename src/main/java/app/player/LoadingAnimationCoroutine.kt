package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.IapBuyLoading

class LoadingAnimationCoroutine(private val loading: IapBuyLoading, private val startText: String, private val endText: String) {
    suspend fun run(scope: CoroutineScope) {
        // Fade in the overlay
        loading.animate().alpha(1f).setDuration(500).start()
        delay(550)

        // Check the mark, then fade it and the message out
        loading.binding.checkView.isChecked = true
        delay(500)
        loading.binding.checkView.animate().alpha(0f).setDuration(500).start()
        loading.binding.messageText.animate().alpha(0f).setDuration(500).start()
        delay(500)

        // Show and start the progress animation
        loading.binding.progressView.animate().alpha(1f).setDuration(500).start()
        loading.binding.progressView.e()

        while (scope.isActive) {
            loading.binding.messageText.text = startText
            loading.binding.messageText.animate().alpha(1f).setDuration(500).start()
            delay(2000)
            loading.binding.messageText.animate().alpha(0f).setDuration(500).start()
            delay(500)
            loading.binding.messageText.text = endText
            loading.binding.messageText.animate().alpha(1f).setDuration(500).start()
            delay(2000)
            loading.binding.messageText.animate().alpha(0f).setDuration(500).start()
            delay(500)
        }
    }
}
